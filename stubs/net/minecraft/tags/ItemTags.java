// Stand-in for Minecraft's ItemTags: the tags the mod asks about.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
	/**
	 * Items get tags only from the fixed sets in Items, not from data files.
	 */
	public static final TagKey<Item> SWORDS = new TagKey<>();
	public static final TagKey<Item> AXES = new TagKey<>();
	public static final TagKey<Item> HOES = new TagKey<>();
	public static final TagKey<Item> PICKAXES = new TagKey<>();
	public static final TagKey<Item> SHOVELS = new TagKey<>();
	public static final TagKey<Item> WEAPON_ENCHANTABLE = new TagKey<>();

	private ItemTags() {
	}
}
