// Stand-in for Minecraft's Component and MutableComponent: a literal text and its style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public final class Component {
	private final String text;
	private Style style = Style.EMPTY;

	private Component(String text) {
		this.text = text;
	}

	public static Component literal(String text) {
		return new Component(text);
	}

	public static Component empty() {
		return literal("");
	}

	public String getString() {
		return text;
	}

	public Style getStyle() {
		return style;
	}

	public Component copy() {
		return literal(text).withStyle(ignored -> style);
	}

	public Component withStyle(ChatFormatting format) {
		// Ignores the given format and always sets bold, unlike Minecraft, which applies that
		// formatting.
		return withStyle(current -> current.withBold(true));
	}

	public Component withStyle(UnaryOperator<Style> change) {
		style = change.apply(style);
		return this;
	}
}
