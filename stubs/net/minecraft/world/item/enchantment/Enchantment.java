// Stand-in for Minecraft's Enchantment: a type only, known by its holder's key.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
