// Stand-in for Minecraft's AbstractWidget: bounds and a message; a left click inside it is its onClick.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	private Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	/**
	 * Unlike Minecraft, this has no active or visible check and no click sound: any left click
	 * inside the bounds fires.
	 */
	public boolean mouseClicked(MouseButtonEvent event) {
		if (event.button() != 0 || event.x() < x || event.y() < y || event.x() >= x + width || event.y() >= y + height) {
			return false;
		}
		onClick(event);
		return true;
	}

	protected abstract void onClick(MouseButtonEvent event);

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + x + "," + y + " " + width + "x" + height + " \"" + message.getString() + "\"";
	}
}
