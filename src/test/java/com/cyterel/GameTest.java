/*
 * Runs the mod end to end: each test starts KnotClient in a child JVM with this JVM's Java and
 * class path in a fresh game folder, feeds it commands and waits for it to exit. The assertions
 * then search the output, which has one printed line per drawn text.
 */
package com.cyterel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Plays the mod as a player would: the stand-in launcher in a JVM of its own, typed commands on its input.
final class GameTest {
	@TempDir
	Path gameDir;

	private String play(String... commands) throws IOException, InterruptedException {
		// java.home and java.class.path give the child the same Java and class path as this test
		// run, so it sees the stubs, the mod and the Mixin library.
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.KnotClient")
				.directory(gameDir.toFile()).redirectErrorStream(true).start();
		// Closing the input ends the game's read loop without a quit command; if it stayed open,
		// the read below would wait forever.
		try (OutputStream input = game.getOutputStream()) {
			input.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		String output = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, game.waitFor(), output);
		return output;
	}

	@Test
	void startsAndCountsTheHeldItem() throws Exception {
		String output = play("give stone 32", "give stone 10", "frame", "giv stone");
		assertTrue(output.contains("Vanilla Enhancements Tooltips initialized: Item/Block Counter=true, Arrow Counter=true, Tooltips=true"), output);
		assertTrue(output.contains("Vanilla Enhancements Tooltips HUD renderer is active"), output);
		// The hotbar's own count prints at 130.0,230.0 (213 − 71 − 12 wide, 240 − 10), so this
		// line is a separate drawing; 42 is 32 + 10 in the held stack.
		assertTrue(output.contains("\"42\" at 207.0,193.0 scale 1.0 color ffffffff shadow\n"), output);
		assertTrue(output.contains("Unknown command giv"), output);
	}

	@Test
	void hudLinesFollowTheHeldItem() throws Exception {
		// "--" is not a command: its answer splits the output into one part a frame
		String[] frames = play("give stone 1", "frame", "--",
				"give bow 1", "give arrow 20", "give spectral_arrow 5", "give tipped_arrow 3", "select 1", "frame", "--",
				"give diamond_sword 1 sharpness=5 density=2 unbreaking=3 mending=1", "give diamond_sword 1", "select 5", "frame", "--",
				"give potion 1 speed=2:90 night_vision=1", "select 7", "frame", "--", "mode creative", "frame", "--",
				"mode spectator", "frame").split("Unknown command --.*\n", -1);
		assertFalse(frames[0].contains("\"1\" at"), frames[0]);
		// Each give takes the next free slot, as the select numbers assume: stone 0, bow 1, arrows
		// 2 to 4, swords 5 and 6, potion 7; 28 is 20 + 5 + 3 arrows.
		assertTrue(frames[1].contains("\"28\" at 207.0,193.0 scale 1.0"), frames[1]);
		assertFalse(frames[2].contains("\"2\" at"), frames[2]);
		assertTrue(frames[2].contains("\"+10\" at 208.5,193.0 scale 0.5 color ffaaaaaa shadow bold\n"), frames[2]);
		assertTrue(frames[2].contains("\"DEN 2 SH 5 MEN 1\" at 189.0,187.0 scale 0.5 color ffaaaaaa shadow bold\n"), frames[2]);
		// give turns speed=2:90 into amplifier 1 for 90 × 20 = 1800 ticks, shown as 2 (1:30);
		// night_vision=1 has no seconds, so no time is shown for it.
		assertTrue(frames[3].contains("\"Speed 2 (1:30) Night Vision 1\" at 169.5,187.0 scale 0.5"), frames[3]);
		assertTrue(frames[4].contains("\"Speed 2 (1:30) Night Vision 1\" at 169.5,199.0 scale 0.5"), frames[4]);
		// In spectator mode the Hud skips the counts and the label but still runs the hooked
		// elements, so no " at " at all means the mod draws nothing either.
		assertFalse(frames[5].contains(" at "), frames[5]);
	}

	@Test
	void vanillaLabelIsMovedByTheMixin() throws Exception {
		// the Hud stand-in alone puts the label at y 181, or 195 in creative
		String output = play("give diamond_sword 1", "frame", "mode creative", "frame");
		// x 174 is (427 − 78) / 2 for 13 characters of 6 each; y 179 is 2 above the Hud's 181, and
		// 191 is 4 above its creative 195.
		assertTrue(output.contains("\"Diamond Sword\" at 174.0,179.0 scale 1.0 color ffffffff backdrop 78\n"), output);
		assertTrue(output.contains("\"Diamond Sword\" at 174.0,191.0 scale 1.0"), output);
	}

	@Test
	void settingsChangeWhatFrameDraws() throws Exception {
		Files.createDirectories(gameDir.resolve("config"));
		Files.writeString(gameDir.resolve("config/vanilla-enhancements-tooltips.properties"), """
				tooltipColor=aqua
				tooltipFont=uniform
				tooltipItalic=true
				tooltipBold=false
				tooltipShadow=false
				tooltipScalePercent=100
				horizontalOffset=20
				vanillaLabelHorizontalOffset=10
				vanillaLabelVerticalOffset=-5
				vanillaLabelScalePercent=150
				""");
		String output = play("give diamond_sword 1 sharpness=1", "frame");
		assertTrue(output.contains("\"+8\" at 227.0,193.0 scale 1.0 color ff55ffff italic font Resource[id=minecraft:uniform]\n"), output);
		// x 165 matches (427 − 78 × 1.5) / 2 + 10, and y 174 matches the default 179 − 5.
		assertTrue(output.contains("\"Diamond Sword\" at 165.0,174.0 scale 1.5 color ffffffff backdrop 78\n"), output);
	}
}
