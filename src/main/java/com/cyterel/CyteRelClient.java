/*
 * Client entry point. It loads the settings once into a shared static instance when the class
 * initializes, registers the held-item HUD element to draw after the vanilla hotbar, and logs
 * which counters and tooltips are on.
 */
package com.cyterel;

import com.cyterel.config.TooltipsConfig;
import com.cyterel.hud.HeldItemHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CyteRelClient implements ClientModInitializer {
	public static final String MOD_ID = "vanilla_enhancements_tooltips";
	public static final Logger LOGGER = LoggerFactory.getLogger("Vanilla Enhancements Tooltips");
	/**
	 * Read from disk during class initialization, before onInitializeClient runs; the config
	 * screen edits this same object.
	 */
	public static final TooltipsConfig CONFIG = TooltipsConfig.load();

	@Override
	public void onInitializeClient() {
		HudElementRegistry.attachElementAfter(
				VanillaHudElements.HOTBAR,
				ModIds.of("held_item_counter"),
				HeldItemHud::render);
		LOGGER.info("Vanilla Enhancements Tooltips initialized: Item/Block Counter={}, Arrow Counter={}, Tooltips={}",
				CONFIG.showItemBlockCounter, CONFIG.showArrowCounter, CONFIG.showTooltips);
	}
}
