// Stand-in for Minecraft's Item: its id, default components and tags.
package net.minecraft.world.item;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public record Item(Identifier id, Map<DataComponentType<?>, Object> components, Set<TagKey<Item>> tags) {
}
