/*
 * Holds the client settings as public mutable fields and persists them to a properties file in the
 * loader's config directory. load starts from a default instance and overwrites each field from
 * the file, clamping numbers and mapping unknown color or font names back to defaults. save writes
 * every field back, storing both scales as whole percentages. reset restores the same defaults the
 * field initializers give, and tooltipColorArgb turns the color name into a packed ARGB int.
 */
package com.cyterel.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class TooltipsConfig {
	private static final Path FILE = FabricLoader.getInstance().getConfigDir()
			.resolve("vanilla-enhancements-tooltips.properties");

	public boolean showItemBlockCounter = true;
	public boolean showArrowCounter = true;
	public boolean showTooltips = true;
	public boolean tooltipShadow = true;
	public int horizontalOffset = 0;
	public int verticalOffset = 0;
	/**
	 * Stored as a fraction (0.5 = 50%) but written to the file as tooltipScalePercent, and kept
	 * between 0.25 and 1.5 on load.
	 */
	public float tooltipScale = 0.5f;
	/**
	 * One of the sixteen names accepted by color(); anything else is read back as gray.
	 */
	public String tooltipColor = "gray";
	public String tooltipFont = "default";
	public boolean tooltipBold = true;
	public boolean tooltipItalic = false;
	public int vanillaLabelHorizontalOffset = 0;
	public int vanillaLabelVerticalOffset = 0;
	public float vanillaLabelScale = 1.0f;

	public static TooltipsConfig load() {
		TooltipsConfig config = new TooltipsConfig();
		// A missing file yields all defaults; nothing is written here, so the file first appears
		// on the first save().
		if (!Files.isRegularFile(FILE)) return config;
		Properties properties = new Properties();
		// If opening or parsing fails, the IOException is swallowed and every field keeps its
		// default, since the assignments below cannot throw it.
		try (InputStream input = Files.newInputStream(FILE)) {
			properties.load(input);
			// Older key names are still read as fallbacks
			config.showItemBlockCounter = Boolean.parseBoolean(properties.getProperty(
					"showItemBlockCounter", properties.getProperty("showHeldItemCounter", "true")));
			config.showArrowCounter = Boolean.parseBoolean(
					properties.getProperty("showArrowCounter", "true"));
			config.showTooltips = Boolean.parseBoolean(properties.getProperty(
					"showTooltips", properties.getProperty("showEnchantmentLevels", "true")));
			config.tooltipShadow = Boolean.parseBoolean(
					properties.getProperty("tooltipShadow", "true"));
			config.horizontalOffset = integer(properties, "horizontalOffset", 0, -100, 100);
			config.verticalOffset = integer(properties, "verticalOffset", 0, -100, 100);
			// Percent on disk, fraction in memory: a stored 200 clamps to 150 and becomes 1.5f,
			// while an unparsable value falls back to 50 and becomes 0.5f.
			config.tooltipScale = integer(properties, "tooltipScalePercent", 50, 25, 150) / 100.0f;
			config.tooltipColor = color(properties.getProperty("tooltipColor", "gray"));
			config.tooltipFont = font(properties.getProperty("tooltipFont", "default"));
			config.tooltipBold = Boolean.parseBoolean(properties.getProperty("tooltipBold", "true"));
			config.tooltipItalic = Boolean.parseBoolean(properties.getProperty("tooltipItalic", "false"));
			config.vanillaLabelHorizontalOffset = integer(properties, "vanillaLabelHorizontalOffset", 0, -100, 100);
			config.vanillaLabelVerticalOffset = integer(properties, "vanillaLabelVerticalOffset", 0, -100, 100);
			config.vanillaLabelScale = integer(properties, "vanillaLabelScalePercent", 100, 50, 150) / 100.0f;
		} catch (IOException ignored) {
		}
		return config;
	}

	/**
	 * Rewrites the whole file from the current fields, so keys not listed here, such as the older
	 * fallback names, are dropped; a write failure is ignored and the in-memory values stay as
	 * they are.
	 */
	public void save() {
		Properties properties = new Properties();
		properties.setProperty("showItemBlockCounter", Boolean.toString(showItemBlockCounter));
		properties.setProperty("showArrowCounter", Boolean.toString(showArrowCounter));
		properties.setProperty("showTooltips", Boolean.toString(showTooltips));
		properties.setProperty("tooltipShadow", Boolean.toString(tooltipShadow));
		properties.setProperty("horizontalOffset", Integer.toString(horizontalOffset));
		properties.setProperty("verticalOffset", Integer.toString(verticalOffset));
		// Math.round undoes the division by 100 from load, so 0.5f is stored as 50 and survives a
		// round trip without float noise.
		properties.setProperty("tooltipScalePercent", Integer.toString(Math.round(tooltipScale * 100)));
		properties.setProperty("tooltipColor", tooltipColor);
		properties.setProperty("tooltipFont", tooltipFont);
		properties.setProperty("tooltipBold", Boolean.toString(tooltipBold));
		properties.setProperty("tooltipItalic", Boolean.toString(tooltipItalic));
		properties.setProperty("vanillaLabelHorizontalOffset", Integer.toString(vanillaLabelHorizontalOffset));
		properties.setProperty("vanillaLabelVerticalOffset", Integer.toString(vanillaLabelVerticalOffset));
		properties.setProperty("vanillaLabelScalePercent", Integer.toString(Math.round(vanillaLabelScale * 100)));
		try (OutputStream output = Files.newOutputStream(FILE)) {
			properties.store(output, "Vanilla Enhancements Tooltips client settings");
		} catch (IOException ignored) {
		}
	}

	/**
	 * Only changes memory; callers must call save() afterwards to persist the defaults.
	 */
	public void reset() {
		showItemBlockCounter = true;
		showArrowCounter = true;
		showTooltips = true;
		tooltipShadow = true;
		horizontalOffset = 0;
		verticalOffset = 0;
		tooltipScale = 0.5f;
		tooltipColor = "gray";
		tooltipFont = "default";
		tooltipBold = true;
		tooltipItalic = false;
		vanillaLabelHorizontalOffset = 0;
		vanillaLabelVerticalOffset = 0;
		vanillaLabelScale = 1.0f;
	}

	/**
	 * Looks up the ARGB value for the stored color name; gray and any name not listed share the
	 * default entry.
	 */
	public int tooltipColorArgb() {
		return switch (tooltipColor) {
			case "white" -> 0xFFFFFFFF;
			case "light_gray" -> 0xFFD0D0D0;
			case "aqua" -> 0xFF55FFFF;
			case "gold" -> 0xFFFFAA00;
			case "black" -> 0xFF000000;
			case "dark_gray" -> 0xFF555555;
			case "red" -> 0xFFFF5555;
			case "dark_red" -> 0xFFAA0000;
			case "green" -> 0xFF55FF55;
			case "dark_green" -> 0xFF00AA00;
			case "blue" -> 0xFF5555FF;
			case "dark_blue" -> 0xFF0000AA;
			case "purple" -> 0xFFFF55FF;
			case "dark_purple" -> 0xFFAA00AA;
			case "yellow" -> 0xFFFFFF55;
			default -> 0xFFAAAAAA;
		};
	}

	/**
	 * Reads an int setting, using fallback when the key is absent. A present value is clamped to
	 * [minimum, maximum], but a non-numeric one returns fallback unclamped, so every fallback
	 * passed in must already lie in range.
	 */
	private static int integer(Properties properties, String key, int fallback, int minimum, int maximum) {
		try {
			return Math.clamp(Integer.parseInt(properties.getProperty(key, Integer.toString(fallback))),
					minimum, maximum);
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	/**
	 * Accepts only the fifteen listed names plus gray (via default), so tooltipColorArgb and the
	 * screen never see an unknown color from the file.
	 */
	private static String color(String value) {
		return switch (value) {
			case "white", "light_gray", "aqua", "gold", "black", "dark_gray", "red",
					"dark_red", "green", "dark_green", "blue", "dark_blue", "purple",
					"dark_purple", "yellow" -> value;
			default -> "gray";
		};
	}

	/**
	 * Keeps only the three known font names, mapping anything else to default.
	 */
	private static String font(String value) {
		return switch (value) {
			case "default", "uniform", "alt" -> value;
			default -> "default";
		};
	}
}
