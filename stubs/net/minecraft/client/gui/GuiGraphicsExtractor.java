// Stand-in for Minecraft's GuiGraphicsExtractor: a 427 x 240 GUI that prints each text drawn,
// with its position and scale after the pose, its colour, shadow or backdrop, and its style.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public final class GuiGraphicsExtractor {
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	/**
	 * Fixed here; in Minecraft the GUI size follows the window and GUI scale.
	 */
	public int guiWidth() {
		return 427;
	}

	public int guiHeight() {
		return 240;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		print(text, x, y, color, shadow ? " shadow" : "");
	}

	public void textWithBackdrop(Font font, Component text, int x, int y, int width, int color) {
		print(text, x, y, color, " backdrop " + width);
	}

	private void print(Component text, int x, int y, int color, String effect) {
		Vector2f at = pose.transformPosition(x, y, new Vector2f());
		Style style = text.getStyle();
		System.out.printf("\"%s\" at %s,%s scale %s color %08x%s%s%s%s%n", text.getString(), at.x, at.y, pose.m00(),
				color, effect, style.bold() ? " bold" : "", style.italic() ? " italic" : "",
				style.font() == null ? "" : " font " + style.font());
	}
}
