/*
 * Shows a compact readout above the hotbar for the item in the main hand: a count of matching
 * inventory items (or of arrows when a bow or crossbow is held) and one smaller line of details.
 * The render method gathers potion, enchantment and damage summaries, each null when it does not
 * apply, then picks vertical positions from the game mode and from which summaries exist. Potion
 * text wins over damage and enchantments. Small text is drawn through a scaled pose matrix, with
 * style, colour and font taken from the shared config.
 */
package com.cyterel.hud;

import com.cyterel.CyteRelClient;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;

public final class HeldItemHud {
	// Short labels for enchantment ids; unknown ids fall back to their first three letters.
	private static final Map<String, String> ENCHANTMENT_ABBREVIATIONS = abbreviations();
	// Opaque light gray (ARGB).
	private static final int GRAY = 0xffaaaaaa;
	/**
	 * Prints up to three decimals and drops trailing zeros, so 8.0 becomes "8" and 7.25 stays
	 * "7.25".
	 */
	private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.###");
	/**
	 * Set on the first call that gets past the player check, so the log line appears once per
	 * class load.
	 */
	private static boolean loggedFirstRender;

	private HeldItemHud() {
	}

	public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		Minecraft minecraft = Minecraft.getInstance();
		// Nothing is drawn without a player, for spectators, or when the main hand is empty.
		if (minecraft.player == null || minecraft.player.isSpectator()) {
			return;
		}
		if (!loggedFirstRender) {
			loggedFirstRender = true;
			CyteRelClient.LOGGER.info("Vanilla Enhancements Tooltips HUD renderer is active");
		}

		ItemStack stack = minecraft.player.getMainHandItem();
		if (stack.isEmpty()) {
			return;
		}

		int centerX = graphics.guiWidth() / 2 + CyteRelClient.CONFIG.horizontalOffset;
		// Anchor above the hotbar, shifted by the configured offsets.
		boolean creative = minecraft.player.isCreative();
		// With a GUI height of 240 and no offset, the anchor is 197 in survival and 209 in
		// creative.
		int hotbarY = graphics.guiHeight() - (creative ? 31 : 43) + CyteRelClient.CONFIG.verticalOffset;

		boolean projectileWeapon = stack.is(Items.BOW) || stack.is(Items.CROSSBOW);
		int total = countMatchingItems(stack, projectileWeapon);
		Component potion = potionGlance(stack);
		Component enchantments = enchantmentGlance(stack);
		Component damage = damageGlance(stack);
		// A total of one is hidden, so a lone item shows no number.
		boolean showCounter = shouldShowCounter(stack, projectileWeapon) && total > 1;
		boolean showEnchantments = CyteRelClient.CONFIG.showTooltips && enchantments != null;
		// Vertical positions depend on game mode and on which detail lines are shown.
		int countY = creative
				? hotbarY - (damage != null ? 7 : (potion == null && !showEnchantments ? 16 : 12))
				: hotbarY + (damage != null ? 5 : (potion == null && !showEnchantments ? -4 : 0));
		// Survival with damage text: countY is 197 + 5 = 202 and detailY is 193. Survival with no
		// potion, damage or enchantment text: countY is 193 and detailY is 183.
		int detailY = countY - (damage != null ? 9 : 10);
		// Creative with damage text gives countY 202 and then 208. detailY is 193, then 199 when
		// the counter shows, otherwise 205.
		if (creative) {
			countY += 6;
			detailY += showCounter && damage != null ? 6 : 12;
		}

		if (showCounter) {
			drawCentered(graphics, minecraft, Component.literal(Integer.toString(total)), centerX, countY);
		}
		// Damage and enchantment lines appear only when there is no potion text. When both appear,
		// the enchantments sit 6 pixels above the damage.
		if (CyteRelClient.CONFIG.showTooltips && potion != null) {
			drawSmallCentered(graphics, minecraft, potion, centerX, detailY, GRAY);
		} else {
			if (CyteRelClient.CONFIG.showTooltips && damage != null) {
				drawSmallCentered(graphics, minecraft, damage, centerX, detailY, GRAY);
			}
			if (showEnchantments) {
				drawSmallCentered(graphics, minecraft, enchantments, centerX, damage == null ? detailY : detailY - 6, GRAY);
			}
		}
	}

	/**
	 * Sums stack counts over the non-equipment slots. isSameItem compares only the item type, so
	 * copies with different enchantments or wear count together.
	 */
	private static int countMatchingItems(ItemStack held, boolean projectileWeapon) {
		int total = 0;
		for (ItemStack candidate : Minecraft.getInstance().player.getInventory().getNonEquipmentItems()) {
			if (projectileWeapon ? isArrow(candidate) : ItemStack.isSameItem(held, candidate)) {
				total += candidate.getCount();
			}
		}
		return total;
	}

	private static boolean isArrow(ItemStack stack) {
		return stack.is(Items.ARROW) || stack.is(Items.SPECTRAL_ARROW) || stack.is(Items.TIPPED_ARROW);
	}

	/**
	 * Tools and anything tagged as weapon-enchantable never show a counter, even with the item
	 * counter enabled.
	 */
	private static boolean shouldShowCounter(ItemStack stack, boolean projectileWeapon) {
		if (projectileWeapon) {
			return CyteRelClient.CONFIG.showArrowCounter;
		}
		return CyteRelClient.CONFIG.showItemBlockCounter
				&& !stack.is(ItemTags.SWORDS)
				&& !stack.is(ItemTags.AXES)
				&& !stack.is(ItemTags.HOES)
				&& !stack.is(ItemTags.PICKAXES)
				&& !stack.is(ItemTags.SHOVELS)
				&& !stack.is(ItemTags.WEAPON_ENCHANTABLE);
	}

	/**
	 * Builds up to three "ABBR level" labels, highest priority first, with ties ordered by id. For
	 * sharpness 5, unbreaking 3, looting 3 and mending 1 the priorities are 3, 1, 2 and 1. Mending
	 * sorts before unbreaking, so the result is "SH 5 L 3 MEN 1".
	 */
	private static Component enchantmentGlance(ItemStack stack) {
		if (stack.getEnchantments().isEmpty()) {
			return null;
		}
		List<EnchantmentEntry> entries = new ArrayList<>();
		for (Object2IntMap.Entry<Holder<Enchantment>> entry : stack.getEnchantments().entrySet()) {
			Holder<Enchantment> enchantment = entry.getKey();
			// A holder without a registry key gets "?", which the fallback below keeps as "?".
			String key = enchantment.unwrapKey()
					.map(reference -> reference.identifier().getPath())
					.orElse("?");
			// An id with no entry uses its first up to three characters in upper case, so
			// "swift_sneak" gives "SWI".
			String abbreviation = ENCHANTMENT_ABBREVIATIONS.getOrDefault(key, key.substring(0, Math.min(3, key.length())).toUpperCase());
			entries.add(new EnchantmentEntry(key, abbreviation, entry.getIntValue()));
		}
		entries.sort(Comparator.comparingInt(EnchantmentEntry::priority).reversed()
				.thenComparing(EnchantmentEntry::key));
		StringJoiner labels = new StringJoiner(" ");
		for (EnchantmentEntry entry : entries.stream().limit(3).toList()) {
			labels.add(entry.abbreviation() + " " + entry.level());
		}
		return Component.literal(labels.toString()).withStyle(ChatFormatting.BOLD);
	}

	/**
	 * priority groups ids into ranks 3, 2 and 1. Any id not listed ranks lowest.
	 */
	private record EnchantmentEntry(String key, String abbreviation, int level) {
		private int priority() {
			return switch (key) {
				case "protection", "fire_protection", "blast_protection", "projectile_protection" -> 3;
				case "sharpness", "smite", "bane_of_arthropods" -> 3;
				case "efficiency", "power", "impaling", "density", "breach", "multishot", "piercing" -> 3;
				case "fire_aspect", "knockback", "looting" -> 2;
				case "fortune", "silk_touch" -> 2;
				case "flame", "punch", "infinity" -> 2;
				case "quick_charge", "loyalty", "riptide", "channeling" -> 2;
				default -> 1;
			};
		}
	}

	private static Component damageGlance(ItemStack stack) {
		ItemAttributeModifiers modifiers = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
		if (modifiers == null) {
			return null;
		}
		// Computes main-hand attack damage from a base of 1.0. A result of 1.0 or less means no
		// damage bonus, so nothing is shown.
		double damage = modifiers.compute(Attributes.ATTACK_DAMAGE, 1.0, EquipmentSlot.MAINHAND);
		if (damage <= 1.0) {
			return null;
		}
		int sharpness = enchantmentLevel(stack, "sharpness");
		if (sharpness > 0) {
			// Adds 0.5 + 0.5 per level; sharpness 5 adds 3.0, turning 8.0 into "+11".
			damage += 0.5 + sharpness * 0.5;
		}
		return Component.literal("+" + DAMAGE_FORMAT.format(damage)).withStyle(ChatFormatting.BOLD);
	}

	/**
	 * Matches on the id path only, ignoring the namespace. Returns the first match's level, or 0
	 * when the item does not have it.
	 */
	private static int enchantmentLevel(ItemStack stack, String target) {
		for (Object2IntMap.Entry<Holder<Enchantment>> entry : stack.getEnchantments().entrySet()) {
			if (entry.getKey().unwrapKey().map(key -> key.identifier().getPath().equals(target)).orElse(false)) {
				return entry.getIntValue();
			}
		}
		return 0;
	}

	private static Component potionGlance(ItemStack stack) {
		PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
		if (contents == null || !contents.hasEffects()) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		// Each effect becomes "Name level (m:ss)", where the level is amplifier + 1, and effects
		// are joined by spaces. Infinite effects leave out the time.
		for (MobEffectInstance effect : contents.getAllEffects()) {
			if (!text.isEmpty()) {
				text.append(" ");
			}
			text.append(effect.getEffect().value().getDisplayName().getString())
					.append(" ")
					.append(effect.getAmplifier() + 1);
			if (!effect.isInfiniteDuration()) {
				text.append(" (").append(formatDuration(effect.getDuration())).append(")");
			}
		}
		return Component.literal(text.toString()).withStyle(ChatFormatting.BOLD);
	}

	private static String formatDuration(int ticks) {
		// At 20 ticks per second with truncation, 1805 ticks is 90 seconds, giving "1:30".
		// Negative input clamps to "0:00".
		int seconds = Math.max(0, ticks / 20);
		return seconds / 60 + String.format(":%02d", seconds % 60);
	}

	private static void drawCentered(GuiGraphicsExtractor graphics, Minecraft minecraft, Component text, int centerX, int y) {
		// Centres by subtracting half the text width and draws opaque white with a shadow.
		graphics.text(minecraft.font, text, centerX - minecraft.font.width(text) / 2, y, 0xffffffff, true);
	}

	/**
	 * Coordinates are divided by the scale because the matrix scales them too. At scale 0.5 and
	 * centerX 200 the text is placed around x 400 in scaled space and appears centred at 200. Push
	 * and pop keep the scale from leaking into later drawing.
	 */
	private static void drawSmallCentered(GuiGraphicsExtractor graphics, Minecraft minecraft, Component text, int centerX, int y, int color) {
		Component display = styledTooltip(text);
		graphics.pose().pushMatrix();
		float scale = CyteRelClient.CONFIG.tooltipScale;
		graphics.pose().scale(scale);
		graphics.text(
				minecraft.font,
				display,
				Math.round(centerX / scale - minecraft.font.width(display) / 2.0f),
				Math.round(y / scale),
				CyteRelClient.CONFIG.tooltipColorArgb(),
				CyteRelClient.CONFIG.tooltipShadow
		);
		graphics.pose().popMatrix();
	}

	private static Component styledTooltip(Component text) {
		// Rebuilds the text from its plain string, dropping the bold set by the glance methods, so
		// only the configured bold and italic apply.
		Component display = Component.literal(text.getString()).withStyle(style -> style
				.withBold(CyteRelClient.CONFIG.tooltipBold)
				.withItalic(CyteRelClient.CONFIG.tooltipItalic));
		// Any font name other than "default" is resolved as a resource in the default namespace.
		if (!CyteRelClient.CONFIG.tooltipFont.equals("default")) {
			display = display.copy().withStyle(style ->
					style.withFont(new FontDescription.Resource(Identifier.withDefaultNamespace(CyteRelClient.CONFIG.tooltipFont))));
		}
		return display;
	}

	private static Map<String, String> abbreviations() {
		Map<String, String> names = new HashMap<>();
		names.put("protection", "P");
		names.put("fire_protection", "FP");
		names.put("feather_falling", "FF");
		names.put("blast_protection", "BP");
		names.put("projectile_protection", "PP");
		names.put("respiration", "R");
		names.put("aqua_affinity", "AA");
		names.put("thorns", "T");
		names.put("depth_strider", "DS");
		names.put("frost_walker", "FW");
		names.put("sharpness", "SH");
		names.put("smite", "SM");
		names.put("bane_of_arthropods", "BoA");
		names.put("knockback", "KB");
		names.put("fire_aspect", "FA");
		names.put("looting", "L");
		names.put("efficiency", "EFF");
		names.put("silk_touch", "ST");
		names.put("unbreaking", "UNB");
		names.put("fortune", "F");
		names.put("power", "POW");
		names.put("punch", "PUN");
		names.put("flame", "FLA");
		names.put("infinity", "INF");
		names.put("luck_of_the_sea", "LoS");
		names.put("lure", "LU");
		names.put("mending", "MEN");
		// The returned map cannot be modified.
		return Map.copyOf(names);
	}
}
