// Stand-in for Fabric Loader's launcher (Knot): reads each fabric.mod.json, starts the real Mixin library
// with its mixin configs, loads the game, Fabric API, Mod Menu and the mods in one transforming class
// loader, calls each `client` entrypoint, then hands over to the stand-in game.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class KnotClient {
	private KnotClient() {
	}

	public static void main(String[] args) throws Throwable {
		System.setProperty("mixin.service", MixinServiceKnot.class.getName());
		MixinBootstrap.init();
		ClassLoader launcher = KnotClient.class.getClassLoader();
		for (URL url : Collections.list(launcher.getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
				if (mod.has("mixins")) {
					for (JsonElement config : mod.getAsJsonArray("mixins")) {
						Mixins.addConfiguration(config.getAsString());
					}
				}
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

		ClassLoader game = new GameClassLoader(launcher, MixinServiceKnot.transformerFactory.createTransformer());
		Thread.currentThread().setContextClassLoader(game);
		Class<?> fabricLoader = game.loadClass("net.fabricmc.loader.api.FabricLoader");
		Class<?> initializer = game.loadClass("net.fabricmc.api.ClientModInitializer");
		List<?> entrypoints = (List<?>) fabricLoader.getMethod("getEntrypoints", String.class, Class.class).invoke(
				fabricLoader.getMethod("getInstance").invoke(null), "client", initializer);
		for (Object entrypoint : entrypoints) {
			// Only `client` entrypoints run here; Fabric Loader runs each `main` entrypoint before
			// them.
			initializer.getMethod("onInitializeClient").invoke(entrypoint);
		}
		game.loadClass("net.minecraft.client.Minecraft").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	// Defines every class of the class path's folders itself, through the Mixin transformer; the libraries
	// (jars), the JDK and this launcher stay with the launcher's loader.
	private static final class GameClassLoader extends ClassLoader {
		private final ClassLoader launcher;
		private final IMixinTransformer transformer;

		private GameClassLoader(ClassLoader launcher, IMixinTransformer transformer) {
			super("game", ClassLoader.getPlatformClassLoader());
			this.launcher = launcher;
			this.transformer = transformer;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				URL url = launcher.getResource(name.replace('.', '/') + ".class");
				// Classes from jars go to the launcher's loader untransformed, so mixins apply
				// only to class-path folders; Knot also transforms the game's and the mods' jars.
				if (url == null || !url.getProtocol().equals("file") || name.startsWith(KnotClient.class.getPackageName())) {
					return launcher.loadClass(name);
				}
				try (InputStream input = url.openStream()) {
					byte[] bytes = transformer.transformClassBytes(name, name, input.readAllBytes());
					return defineClass(name, bytes, 0, bytes.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}

		@Override
		protected URL findResource(String name) {
			return launcher.getResource(name);
		}

		@Override
		protected Enumeration<URL> findResources(String name) throws IOException {
			return launcher.getResources(name);
		}
	}
}
