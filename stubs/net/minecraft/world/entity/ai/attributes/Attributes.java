// Stand-in for Minecraft's Attributes: the attack damage attribute, by its id.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public final class Attributes {
	public static final Identifier ATTACK_DAMAGE = Identifier.withDefaultNamespace("attack_damage");

	private Attributes() {
	}
}
