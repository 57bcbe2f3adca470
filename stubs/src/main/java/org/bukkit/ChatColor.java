// Stand-in for the Bukkit API: the colours the plug-in uses, each printing as its formatting code.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), GRAY('7'), WHITE('f'), GOLD('6'), DARK_GREEN('2'), DARK_AQUA('3'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
