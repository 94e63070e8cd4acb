/*
 * Two-page settings screen that edits the shared config object in place and saves it to disk after
 * every change, so the effect shows without leaving the screen. init lays out the widgets for the
 * current page in two 150-pixel columns around the screen centre. The page buttons, reset and
 * right-click handling all change state and call rebuildWidgets, which reruns init with fresh
 * values. Checkboxes and sliders write through small setter lambdas, while the color and font
 * buttons step through fixed cycles, forward on click and backward on right-click; closing saves
 * once more and returns to the parent.
 */
package com.cyterel.config;

import com.cyterel.CyteRelClient;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public final class TooltipsConfigScreen extends Screen {
	private final Screen parent;
	private final TooltipsConfig config = CyteRelClient.CONFIG;
	/**
	 * 0 for the main page, 1 for the style and vanilla label page; init and mouseClicked both
	 * branch on it.
	 */
	private int page;

	public TooltipsConfigScreen(Screen parent) {
		super(Component.literal("Vanilla Enhancements Tooltips"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		// Columns start 155 pixels left of centre and 5 right of it; with 150-pixel widgets this
		// leaves a 10-pixel gap.
		final int left = width / 2 - 155;
		final int right = width / 2 + 5;
		// First row sits at y 62; mouseClicked hard-codes this same row (62 to 82) for its
		// right-click hit test, so moving it here means changing both.
		int y = 62;
		if (page == 0) {
			addRenderableWidget(checkbox("Item / block counter", config.showItemBlockCounter,
					value -> config.showItemBlockCounter = value, left, y));
			addRenderableWidget(checkbox("Arrow counter", config.showArrowCounter,
					value -> config.showArrowCounter = value, right, y));
			y += 24;
			addRenderableWidget(checkbox("Enchantment / potion tooltips", config.showTooltips,
					value -> config.showTooltips = value, left, y));
			addRenderableWidget(checkbox("Tooltip text shadow", config.tooltipShadow,
					value -> config.tooltipShadow = value, right, y));
			y += 30;
			addRenderableWidget(new ConfigSlider(left, y, "Tooltip horizontal position", -100, 100,
					config.horizontalOffset, value -> config.horizontalOffset = value));
			addRenderableWidget(new ConfigSlider(right, y, "Tooltip vertical position", -100, 100,
					config.verticalOffset, value -> config.verticalOffset = value));
			y += 28;
			// The slider works in whole percent while the config stores a fraction, so the initial
			// value is scaled up and each change is divided back by 100.
			addRenderableWidget(new ConfigSlider(left, y, "Tooltip size", 25, 150,
					Math.round(config.tooltipScale * 100), value -> config.tooltipScale = value / 100.0f));
			addRenderableWidget(Button.builder(Component.literal("Style and vanilla label..."), button -> {
				page = 1;
				// Rebuilding reruns init, which now takes the page 1 branch and drops the page 0
				// widgets.
				rebuildWidgets();
			}).bounds(right, y, 150, 20).build());
		} else {
			addRenderableWidget(Button.builder(colorMessage(), button -> {
				// Left click cycles forward; the label is refreshed on this button directly
				// instead of by rebuilding.
				config.tooltipColor = nextColor(config.tooltipColor);
				config.save();
				button.setMessage(colorMessage());
			}).bounds(left, y, 150, 20).build());
			addRenderableWidget(Button.builder(fontMessage(), button -> {
				config.tooltipFont = nextFont(config.tooltipFont);
				config.save();
				button.setMessage(fontMessage());
			}).bounds(right, y, 150, 20).build());
			y += 24;
			addRenderableWidget(checkbox("Bold tooltip text", config.tooltipBold,
					value -> config.tooltipBold = value, left, y));
			addRenderableWidget(checkbox("Italic tooltip text", config.tooltipItalic,
					value -> config.tooltipItalic = value, right, y));
			y += 30;
			addRenderableWidget(new ConfigSlider(left, y, "Vanilla label horizontal position", -100, 100,
					config.vanillaLabelHorizontalOffset, value -> config.vanillaLabelHorizontalOffset = value));
			addRenderableWidget(new ConfigSlider(right, y, "Vanilla label vertical position", -100, 100,
					config.vanillaLabelVerticalOffset, value -> config.vanillaLabelVerticalOffset = value));
			y += 28;
			addRenderableWidget(new ConfigSlider(left, y, "Vanilla label size", 50, 150,
					Math.round(config.vanillaLabelScale * 100), value -> config.vanillaLabelScale = value / 100.0f));
			addRenderableWidget(Button.builder(Component.literal("Back to main options"), button -> {
				page = 0;
				rebuildWidgets();
			}).bounds(right, y, 150, 20).build());
		}
		// Bottom buttons are anchored to the screen height instead of following the page rows.
		y = height - 28;
		addRenderableWidget(Button.builder(Component.literal("Reset to defaults"), button -> {
			// reset only changes memory, so save follows, and rebuilding makes every widget show
			// the defaults again.
			config.reset();
			config.save();
			rebuildWidgets();
		}).bounds(left, y, 150, 20).build());
		addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose())
				.bounds(right, y, 150, 20).build());
	}

	/**
	 * Builds a checkbox that writes its new state through the setter and saves straight away.
	 */
	private Checkbox checkbox(String label, boolean selected, BooleanSetting setting, int x, int y) {
		return Checkbox.builder(Component.literal(label), font).pos(x, y).maxWidth(150).selected(selected)
				.onValueChange((checkbox, value) -> {
					setting.set(value);
					config.save();
				}).build();
	}

	@Override
	public void onClose() {
		// Saves even though each widget already saved, then shows the parent screen.
		config.save();
		minecraft.setScreenAndShow(parent);
	}

	/**
	 * Right clicks over the color or font button are consumed here and step that cycle backwards,
	 * rebuilding so the button labels refresh; any other click goes to the normal widget handling.
	 */
	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Right-clicking the color or font button on the style page cycles backwards
		if (event.button() == 1 && page == 1 && event.y() >= 62 && event.y() < 82) {
			final int left = width / 2 - 155;
			final int right = width / 2 + 5;
			// These x ranges match the 150-pixel buttons placed at left and right in init; clicks
			// in the gap between them fall through.
			if (event.x() >= left && event.x() < left + 150) {
				config.tooltipColor = previousColor(config.tooltipColor);
				config.save();
				rebuildWidgets();
				return true;
			}
			if (event.x() >= right && event.x() < right + 150) {
				config.tooltipFont = previousFont(config.tooltipFont);
				config.save();
				rebuildWidgets();
				return true;
			}
		}
		return super.mouseClicked(event, doubleClick);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTick);
		// Title is centred at y 20 with shadow; the hint line below uses a fixed offset from
		// centre and does not measure its own width.
		graphics.text(font, title, width / 2 - font.width(title) / 2, 20, 0xFFFFFFFF, true);
		graphics.text(font, Component.literal("Changes apply immediately"),
				width / 2 - 61, 42, 0xFFAAAAAA, false);
	}

	/**
	 * Display names for the color setting; gray and any unknown value show as Gray.
	 */
	private Component colorMessage() {
		final String color = switch (config.tooltipColor) {
			case "white" -> "White";
			case "light_gray" -> "Light gray";
			case "aqua" -> "Aqua";
			case "gold" -> "Gold";
			case "black" -> "Black";
			case "dark_gray" -> "Dark gray";
			case "red" -> "Red";
			case "dark_red" -> "Dark red";
			case "green" -> "Green";
			case "dark_green" -> "Dark green";
			case "blue" -> "Blue";
			case "dark_blue" -> "Dark blue";
			case "purple" -> "Purple";
			case "dark_purple" -> "Dark purple";
			case "yellow" -> "Yellow";
			default -> "Gray";
		};
		return Component.literal("Tooltip color: " + color);
	}

	/**
	 * Forward cycle over the sixteen colors starting at gray; yellow and any unknown name reach
	 * the default branch and wrap to gray.
	 */
	private static String nextColor(String color) {
		return switch (color) {
			case "gray" -> "white";
			case "white" -> "light_gray";
			case "light_gray" -> "aqua";
			case "aqua" -> "gold";
			case "gold" -> "black";
			case "black" -> "dark_gray";
			case "dark_gray" -> "red";
			case "red" -> "dark_red";
			case "dark_red" -> "green";
			case "green" -> "dark_green";
			case "dark_green" -> "blue";
			case "blue" -> "dark_blue";
			case "dark_blue" -> "purple";
			case "purple" -> "dark_purple";
			case "dark_purple" -> "yellow";
			default -> "gray";
		};
	}

	/**
	 * Exact reverse of nextColor: gray steps back to yellow, and yellow is left to the default
	 * branch, so it steps back to dark_purple along with any unknown name.
	 */
	private static String previousColor(String color) {
		return switch (color) {
			case "gray" -> "yellow";
			case "white" -> "gray";
			case "light_gray" -> "white";
			case "aqua" -> "light_gray";
			case "gold" -> "aqua";
			case "black" -> "gold";
			case "dark_gray" -> "black";
			case "red" -> "dark_gray";
			case "dark_red" -> "red";
			case "green" -> "dark_red";
			case "dark_green" -> "green";
			case "blue" -> "dark_green";
			case "dark_blue" -> "blue";
			case "purple" -> "dark_blue";
			case "dark_purple" -> "purple";
			default -> "dark_purple";
		};
	}

	private Component fontMessage() {
		final String font = switch (config.tooltipFont) {
			case "uniform" -> "Uniform";
			case "alt" -> "Alt";
			default -> "Default";
		};
		return Component.literal("Tooltip font: " + font);
	}

	/**
	 * Cycles default, uniform, alt and back; alt and unknown values reach default through the
	 * default branch.
	 */
	private static String nextFont(String font) {
		return switch (font) {
			case "default" -> "uniform";
			case "uniform" -> "alt";
			default -> "default";
		};
	}

	/**
	 * Reverse of nextFont, with alt handled by the default branch.
	 */
	private static String previousFont(String font) {
		return switch (font) {
			case "default" -> "alt";
			case "uniform" -> "default";
			default -> "uniform";
		};
	}

	@FunctionalInterface
	private interface BooleanSetting {
		void set(boolean value);
	}

	@FunctionalInterface
	private interface IntegerSetting {
		void set(int value);
	}

	/**
	 * Integer slider over [min, max] built on the vanilla 0–1 slider position; each move writes
	 * the rounded integer through the setter and saves.
	 */
	private final class ConfigSlider extends AbstractSliderButton {
		private final String label;
		private final int min;
		private final int max;
		private final IntegerSetting setting;

		private ConfigSlider(int x, int y, String label, int min, int max, int current,
				IntegerSetting setting) {
			// Maps current into 0–1: tooltip size with current 50 in 25..150 starts at (50-25)/125
			// = 0.2.
			super(x, y, 150, 20, Component.empty(), (double) (current - min) / (max - min));
			this.label = label;
			this.min = min;
			this.max = max;
			this.setting = setting;
			// Sets the initial label, since the base class constructor received an empty message.
			updateMessage();
		}

		@Override
		protected void updateMessage() {
			final int current = value();
			// Labels ending in size get a percent sign, e.g. Tooltip size: 50%; position sliders
			// show the raw offset.
			final String suffix = label.endsWith("size") ? current + "%" : Integer.toString(current);
			setMessage(Component.literal(label + ": " + suffix));
		}

		@Override
		protected void applyValue() {
			setting.set(value());
			config.save();
		}

		private int value() {
			// Inverse of the constructor mapping: position 0.2 over 25..150 gives round(25 + 0.2 ×
			// 125) = 50, and a horizontal offset slider at 0.5 over -100..100 gives 0.
			return (int) Math.round(min + value * (max - min));
		}
	}
}
