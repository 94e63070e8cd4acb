// Stand-in for Minecraft's AbstractSliderButton: a click sets the value (0 to 1) from the mouse's x.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	@Override
	protected void onClick(MouseButtonEvent event) {
		value = Math.clamp((event.x() - (x + 4)) / (width - 8), 0.0, 1.0);
		applyValue();
		updateMessage();
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();
}
