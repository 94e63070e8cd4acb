// Stand-in for Minecraft's MobEffect: an effect named by its id.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record MobEffect(Identifier id) {
	public Component getDisplayName() {
		return Component.literal(id.toDisplayName());
	}
}
