// Stand-in for Minecraft's MobEffectInstance: an effect, its duration in ticks (-1 infinite) and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> getEffect, int getDuration, int getAmplifier) {
	public boolean isInfiniteDuration() {
		return getDuration == -1;
	}
}
