// Stand-in for Minecraft's ChatFormatting: the one format the mod uses.
package net.minecraft;

public enum ChatFormatting {
	BOLD
}
