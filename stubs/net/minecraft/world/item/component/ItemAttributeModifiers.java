// Stand-in for Minecraft's ItemAttributeModifiers: amounts added to an attribute in a slot.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;

public record ItemAttributeModifiers(List<Entry> modifiers) {
	public double compute(Identifier attribute, double base, EquipmentSlot slot) {
		double value = base;
		for (Entry entry : modifiers) {
			if (entry.attribute().equals(attribute) && entry.slot() == slot) {
				// Every entry adds its amount; Minecraft also has operations that multiply.
				value += entry.amount();
			}
		}
		return value;
	}

	public record Entry(Identifier attribute, double amount, EquipmentSlot slot) {
	}
}
