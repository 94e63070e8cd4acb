// Stand-in for Minecraft's TagKey: an item tag, known by identity.
package net.minecraft.tags;

public final class TagKey<T> {
}
