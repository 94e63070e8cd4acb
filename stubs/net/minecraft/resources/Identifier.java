// Stand-in for Minecraft's Identifier (namespace:path), and the English name that the game shows for it.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	/**
	 * No validation here; Minecraft rejects invalid characters.
	 */
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	public static Identifier withDefaultNamespace(String path) {
		return new Identifier("minecraft", path);
	}

	public String getPath() {
		return path;
	}

	public String toDisplayName() {
		StringBuilder name = new StringBuilder();
		for (String word : path.split("_")) {
			name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return name.toString();
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
