// Stand-in for Minecraft's Inventory: 36 slots, 0-8 the hotbar, and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class Inventory {
	private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	public int selected;

	public List<ItemStack> getNonEquipmentItems() {
		return items;
	}

	public boolean add(ItemStack stack) {
		// Never merges; Minecraft fills matching stacks first.
		int slot = items.indexOf(ItemStack.EMPTY);
		if (slot < 0) {
			return false;
		}
		items.set(slot, stack);
		return true;
	}
}
