// Stand-in for Minecraft's client: one player, the HUD and the open screen, played by typed commands
// (give, select, mode, frame, mods, click, esc, quit) read from standard input.
package net.minecraft.client;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.GameType;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	/**
	 * The player is never null here, while in Minecraft it is null until a world is joined.
	 */
	public final LocalPlayer player = new LocalPlayer();
	public final Font font = new Font();
	private final Hud hud = new Hud(this);
	private Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public static void main(String[] args) throws IOException {
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) {
			try {
				INSTANCE.command(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				System.out.println("Cannot run \"" + line.trim() + "\": " + e.getMessage());
			}
		}
	}

	private void command(String[] words) {
		switch (words[0]) {
			case "give" -> give(words);
			case "select" -> player.getInventory().selected = Objects.checkIndex(Integer.parseInt(words[1]), 9);
			case "mode" -> player.gameMode = GameType.valueOf(words[1].toUpperCase(Locale.ROOT));
			case "frame" -> hud.extract(new GuiGraphicsExtractor());
			case "mods" -> {
				for (ModMenuApi mod : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
					setScreenAndShow(mod.getModConfigScreenFactory().create(screen));
				}
			}
			case "click" -> {
				Screen clicked = Objects.requireNonNull(screen, "no screen is open");
				clicked.mouseClicked(new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
						words.length > 3 && words[3].equals("right") ? 1 : 0), false);
				if (screen == clicked) {
					setScreenAndShow(clicked);
				}
			}
			case "esc" -> Objects.requireNonNull(screen, "no screen is open").onClose();
			case "" -> {
			}
			default -> System.out.println("Unknown command " + words[0] + ": give, select, mode, frame, mods, click, esc or quit");
		}
	}

	// give <item> [count] [name=level[:seconds] ...]: effects for a potion, enchantments for anything else
	private void give(String[] words) {
		ItemStack stack = new ItemStack(Items.byId(words[1]), 1);
		List<MobEffectInstance> effects = new ArrayList<>();
		for (int i = 2; i < words.length; i++) {
			String[] pair = words[i].split("[=:]");
			if (pair.length == 1) {
				stack.setCount(Integer.parseInt(pair[0]));
				continue;
			}
			Identifier id = Identifier.withDefaultNamespace(pair[0]);
			if (stack.is(Items.POTION)) {
				effects.add(new MobEffectInstance(new Holder<>(new ResourceKey<>(id), new MobEffect(id)),
						pair.length > 2 ? Integer.parseInt(pair[2]) * 20 : -1, Integer.parseInt(pair[1]) - 1));
			} else {
				stack.enchant(new Holder<>(new ResourceKey<>(id), new Enchantment()), Integer.parseInt(pair[1]));
			}
		}
		if (!effects.isEmpty()) {
			stack.set(DataComponents.POTION_CONTENTS, new PotionContents(effects));
		}
		System.out.println(player.getInventory().add(stack)
				? "Gave " + stack.getCount() + " " + stack.getHoverName().getString() : "The inventory is full");
	}

	/**
	 * Opening a screen runs init and one extractRenderState call at once, instead of drawing the
	 * screen every frame as Minecraft does, and null only prints a line.
	 */
	public void setScreenAndShow(Screen screen) {
		this.screen = screen;
		if (screen == null) {
			System.out.println("Back to the game");
			return;
		}
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		screen.init(this, graphics.guiWidth(), graphics.guiHeight());
		screen.extractRenderState(graphics, 0, 0, 0);
	}
}
