// Stand-in for Minecraft's MouseButtonEvent: where the click is, and its button (0 left, 1 right).
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
