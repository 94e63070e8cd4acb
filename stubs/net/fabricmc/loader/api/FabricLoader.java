// Stand-in for Fabric Loader's FabricLoader: the config folder of the game folder (the working folder),
// and the entrypoints that each fabric.mod.json on the class path names, created in the game's loader.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		try {
			return Files.createDirectories(Path.of("config").toAbsolutePath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Each call creates new instances and reads only plain class-name strings, while Fabric Loader
	 * reuses each entrypoint's instance and also accepts entries with an adapter and a value.
	 */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		try {
			for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
					if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(key)) {
						for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
							entrypoints.add(type.cast(Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader())
									.getDeclaredConstructor().newInstance()));
						}
					}
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create the " + key + " entrypoints", e);
		}
		return entrypoints;
	}
}
