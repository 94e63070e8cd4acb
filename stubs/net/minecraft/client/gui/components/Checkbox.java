// Stand-in for Minecraft's Checkbox: a 17-high box and its label; a click toggles it and tells its listener.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class Checkbox extends AbstractWidget {
	private boolean selected;
	private final OnValueChange onValueChange;

	private Checkbox(int x, int y, int width, Component message, boolean selected, OnValueChange onValueChange) {
		super(x, y, width, 17, message);
		this.selected = selected;
		this.onValueChange = onValueChange;
	}

	public static Builder builder(Component message, Font font) {
		return new Builder(message, font);
	}

	@Override
	protected void onClick(MouseButtonEvent event) {
		selected = !selected;
		onValueChange.onValueChange(this, selected);
	}

	@Override
	public String toString() {
		return super.toString() + (selected ? " [x]" : " [ ]");
	}

	@FunctionalInterface
	public interface OnValueChange {
		void onValueChange(Checkbox checkbox, boolean value);
	}

	public static final class Builder {
		private final Component message;
		private final Font font;
		private int x;
		private int y;
		private int maxWidth = Integer.MAX_VALUE;
		private boolean selected;
		/**
		 * Left null unless onValueChange is called, so a click then fails in onClick; Minecraft's
		 * builder starts with a listener that does nothing.
		 */
		private OnValueChange onValueChange;

		private Builder(Component message, Font font) {
			this.message = message;
			this.font = font;
		}

		public Builder pos(int x, int y) {
			this.x = x;
			this.y = y;
			return this;
		}

		public Builder maxWidth(int maxWidth) {
			this.maxWidth = maxWidth;
			return this;
		}

		public Builder selected(boolean selected) {
			this.selected = selected;
			return this;
		}

		public Builder onValueChange(OnValueChange onValueChange) {
			this.onValueChange = onValueChange;
			return this;
		}

		public Checkbox build() {
			return new Checkbox(x, y, Math.min(maxWidth, 21 + font.width(message)), message, selected, onValueChange);
		}
	}
}
