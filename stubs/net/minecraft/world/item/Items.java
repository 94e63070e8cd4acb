// Stand-in for Minecraft's Items: the items of the stand-in game, by id; swords and pickaxes with
// their tags and attack damage modifier (diamond: +6 and +4 on the base of 1).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class Items {
	/**
	 * Only these nine items exist, and byId throws for any other id, where Minecraft's item
	 * registry falls back to air.
	 */
	private static final Map<String, Item> BY_ID = new HashMap<>();
	public static final Item STONE = register("stone", 0);
	public static final Item DIAMOND_SWORD = register("diamond_sword", 6, ItemTags.SWORDS, ItemTags.WEAPON_ENCHANTABLE);
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", 4, ItemTags.PICKAXES);
	public static final Item BOW = register("bow", 0);
	public static final Item CROSSBOW = register("crossbow", 0);
	public static final Item ARROW = register("arrow", 0);
	public static final Item SPECTRAL_ARROW = register("spectral_arrow", 0);
	public static final Item TIPPED_ARROW = register("tipped_arrow", 0);
	public static final Item POTION = register("potion", 0);

	private Items() {
	}

	public static Item byId(String id) {
		Item item = BY_ID.get(id);
		if (item == null) {
			throw new IllegalArgumentException("no item " + id + " (" + String.join(", ", BY_ID.keySet()) + ")");
		}
		return item;
	}

	@SafeVarargs
	private static Item register(String id, double attackDamage, TagKey<Item>... tags) {
		// Only an attack damage modifier is built; Minecraft's swords and pickaxes also carry
		// attack speed modifiers.
		Map<DataComponentType<?>, Object> components = attackDamage == 0 ? Map.of() : Map.of(DataComponents.ATTRIBUTE_MODIFIERS,
				new ItemAttributeModifiers(List.of(new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE, attackDamage, EquipmentSlot.MAINHAND))));
		Item item = new Item(Identifier.withDefaultNamespace(id), components, Set.of(tags));
		BY_ID.put(id, item);
		return item;
	}
}
