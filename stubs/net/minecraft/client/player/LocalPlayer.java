// Stand-in for Minecraft's LocalPlayer: a game mode and an inventory.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public final class LocalPlayer {
	private final Inventory inventory = new Inventory();
	public GameType gameMode = GameType.SURVIVAL;

	public boolean isSpectator() {
		return gameMode == GameType.SPECTATOR;
	}

	public boolean isCreative() {
		return gameMode == GameType.CREATIVE;
	}

	public ItemStack getMainHandItem() {
		// Reads any of the 36 slots, even past the hotbar; Minecraft gives an empty stack there.
		return inventory.getNonEquipmentItems().get(inventory.selected);
	}

	public Inventory getInventory() {
		return inventory;
	}
}
