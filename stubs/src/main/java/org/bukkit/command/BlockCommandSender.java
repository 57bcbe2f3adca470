// Stand-in for the Bukkit API: a command block, which keeps its block and has every permission.
package org.bukkit.command;

import org.bukkit.block.Block;

public class BlockCommandSender extends CommandSender {
	private final Block block;

	public BlockCommandSender(Block block) {
		super("@", null);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
