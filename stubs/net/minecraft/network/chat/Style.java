// Stand-in for Minecraft's Style: bold, italic and font.
package net.minecraft.network.chat;

public record Style(boolean bold, boolean italic, FontDescription font) {
	public static final Style EMPTY = new Style(false, false, null);

	public Style withBold(boolean bold) {
		return new Style(bold, italic, font);
	}

	public Style withItalic(boolean italic) {
		return new Style(bold, italic, font);
	}

	public Style withFont(FontDescription font) {
		return new Style(bold, italic, font);
	}
}
