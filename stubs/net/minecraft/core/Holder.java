// Stand-in for Minecraft's Holder: a registered value and its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
	/**
	 * Always present here; a direct Minecraft holder gives empty.
	 */
	public Optional<ResourceKey<T>> unwrapKey() {
		return Optional.of(key);
	}
}
