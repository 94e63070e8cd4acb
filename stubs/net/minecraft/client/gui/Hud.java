// Stand-in for Minecraft's Hud: draws the hotbar's stack counts, the elements that Fabric API
// attaches after the hotbar, then the held item's name label (the target of the mod's mixin).
package net.minecraft.client.gui;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class Hud {
	private final Minecraft minecraft;

	public Hud(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void extract(GuiGraphicsExtractor graphics) {
		boolean spectator = minecraft.player.isSpectator();
		List<ItemStack> items = minecraft.player.getInventory().getNonEquipmentItems();
		for (int slot = 0; slot < 9 && !spectator; slot++) {
			if (items.get(slot).getCount() > 1) {
				Component count = Component.literal(Integer.toString(items.get(slot).getCount()));
				graphics.text(minecraft.font, count, graphics.guiWidth() / 2 - 71 + slot * 20 - minecraft.font.width(count),
						graphics.guiHeight() - 10, 0xFFFFFFFF, true);
			}
		}
		HudElementRegistry.extractAfter(VanillaHudElements.HOTBAR, graphics);
		if (!spectator) {
			extractSelectedItemName(graphics);
		}
	}

	// Locals: 2 name, 3 width, 4 x, 5 y, each stored once (the mixin modifies 4 and 5).
	private void extractSelectedItemName(GuiGraphicsExtractor graphics) {
		// Drawn every frame here; Minecraft shows the name only for a while after the held item
		// changes.
		if (minecraft.player.getMainHandItem().isEmpty()) {
			return;
		}
		Component name = minecraft.player.getMainHandItem().getHoverName();
		int width = minecraft.font.width(name);
		int x = (graphics.guiWidth() - width) / 2;
		int y = graphics.guiHeight() - (minecraft.player.isCreative() ? 45 : 59);
		graphics.textWithBackdrop(minecraft.font, name, x, y, width, 0xFFFFFFFF);
	}
}
