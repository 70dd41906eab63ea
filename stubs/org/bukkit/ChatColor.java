// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {
	public static final String RED = "\u00a7c", GREEN = "\u00a7a", GRAY = "\u00a77";

	/**
	 * Strips § plus any character and throws on null; Bukkit strips only valid codes and returns
	 * null for null.
	 */
	public static String stripColor(String input) {
		return input.replaceAll("\u00a7.", "");
	}
}
