/*
 * Builds identifiers in this mod's namespace, e.g. of("held_item_counter") gives
 * vanilla_enhancements_tooltips:held_item_counter.
 */
package com.cyterel;

import net.minecraft.resources.Identifier;

public final class ModIds {
	private ModIds() {}

	public static Identifier of(String path) {
		return Identifier.fromNamespaceAndPath(CyteRelClient.MOD_ID, path);
	}
}
