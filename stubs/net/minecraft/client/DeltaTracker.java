// Stand-in for Minecraft's DeltaTracker: a type only, the stand-in game has no frame timing.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ZERO = new DeltaTracker() {};
}
