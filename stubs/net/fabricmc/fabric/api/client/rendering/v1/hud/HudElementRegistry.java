// Stand-in for Fabric API's HudElementRegistry: elements attached after a HUD part, drawn by the Hud
// stand-in right after that part (extractAfter stands in for Fabric API's hook into the game).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
	private static final Map<Identifier, List<HudElement>> AFTER = new HashMap<>();

	private HudElementRegistry() {
	}

	public static void attachElementAfter(Identifier anchor, Identifier id, HudElement element) {
		// The id is ignored here; Fabric API keys elements by it.
		AFTER.computeIfAbsent(anchor, ignored -> new ArrayList<>()).add(element);
	}

	public static void extractAfter(Identifier anchor, GuiGraphicsExtractor graphics) {
		AFTER.getOrDefault(anchor, List.of()).forEach(element -> element.render(graphics, DeltaTracker.ZERO));
	}
}
