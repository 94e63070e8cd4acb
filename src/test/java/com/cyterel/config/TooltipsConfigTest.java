/*
 * Tests the settings inside this JVM, without the launcher: load, save and reset through the
 * properties file, then the Mod Menu screen editing the client's shared config. Every test uses
 * one file in the working folder's config folder and overwrites it, so each one writes or resets
 * what it reads first.
 */
package com.cyterel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyterel.CyteRelClient;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.Test;

final class TooltipsConfigTest {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("vanilla-enhancements-tooltips.properties");

	@Test
	void loadReadsOldKeysClampsAndFallsBack() throws Exception {
		// Old key names still load (showHeldItemCounter sets the item counter), out-of-range
		// numbers are clamped (999 → 1.5, 10 → 0.5, −300 → −100), and unknown words fall back to
		// the defaults.
		Files.writeString(FILE, """
				showHeldItemCounter=false
				showEnchantmentLevels=false
				showTooltips=true
				tooltipScalePercent=999
				vanillaLabelScalePercent=10
				horizontalOffset=left
				verticalOffset=-300
				tooltipColor=pink
				tooltipFont=comic
				""");
		TooltipsConfig config = TooltipsConfig.load();
		assertFalse(config.showItemBlockCounter);
		assertTrue(config.showTooltips);
		assertEquals(1.5f, config.tooltipScale);
		assertEquals(0.5f, config.vanillaLabelScale);
		assertEquals(0, config.horizontalOffset);
		assertEquals(-100, config.verticalOffset);
		assertEquals("gray", config.tooltipColor);
		assertEquals(0xFFAAAAAA, config.tooltipColorArgb());
		assertEquals("default", config.tooltipFont);
	}

	@Test
	void saveLoadRoundTripAndReset() {
		TooltipsConfig config = new TooltipsConfig();
		config.showArrowCounter = false;
		config.tooltipScale = 1.25f;
		config.tooltipColor = "dark_red";
		config.vanillaLabelVerticalOffset = -7;
		// save writes FILE and load builds a new object from it, so the asserts check the file
		// round trip and not the same object.
		config.save();
		TooltipsConfig loaded = TooltipsConfig.load();
		assertFalse(loaded.showArrowCounter);
		assertEquals(1.25f, loaded.tooltipScale);
		assertEquals(0xFFAA0000, loaded.tooltipColorArgb());
		assertEquals(-7, loaded.vanillaLabelVerticalOffset);
		loaded.reset();
		assertTrue(loaded.showArrowCounter);
		assertEquals(0.5f, loaded.tooltipScale);
		assertEquals("gray", loaded.tooltipColor);
		assertEquals(0, loaded.vanillaLabelVerticalOffset);
	}

	@Test
	void screenFromModMenuChangesAndSavesSettings() throws Exception {
		TooltipsConfig config = CyteRelClient.CONFIG;
		// CONFIG is static and shared with the screen; resetting it first makes the clicks start
		// from the defaults.
		config.reset();
		// the mod's modmenu entrypoint (ModMenuIntegration), as Mod Menu finds it
		Screen screen = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(null);
		// Opening the screen runs init at 427 × 240, which lays out the widgets that the
		// coordinates below hit.
		Minecraft.getInstance().setScreenAndShow(screen);
		screen.mouseClicked(new MouseButtonEvent(230, 70, 0), false);
		assertFalse(config.showArrowCounter);
		// The file already holds the change after this one click, so the screen saved it right
		// away.
		assertTrue(Files.readString(FILE).contains("showArrowCounter=false"));
		screen.mouseClicked(new MouseButtonEvent(204, 150, 0), false);
		assertEquals(150 / 100.0f, config.tooltipScale);
		screen.mouseClicked(new MouseButtonEvent(300, 150, 0), false);
		screen.mouseClicked(new MouseButtonEvent(100, 70, 0), false);
		assertEquals("white", config.tooltipColor);
		// Button 1 is the right mouse button, the same number that the game's click command gives
		// for "right".
		screen.mouseClicked(new MouseButtonEvent(300, 70, 1), false);
		assertEquals("alt", config.tooltipFont);
		screen.mouseClicked(new MouseButtonEvent(100, 220, 0), false);
		assertTrue(config.showArrowCounter);
		assertEquals("default", config.tooltipFont);
		screen.mouseClicked(new MouseButtonEvent(300, 220, 0), false);
		assertTrue(Files.readString(FILE).contains("showArrowCounter=true"));
	}
}
