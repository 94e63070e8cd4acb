// Stand-in for Minecraft's PotionContents: a potion's effects.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(List<MobEffectInstance> effects) {
	public boolean hasEffects() {
		return !effects.isEmpty();
	}

	/**
	 * Only the listed effects, with no potion-type effects added.
	 */
	public Iterable<MobEffectInstance> getAllEffects() {
		return effects;
	}
}
