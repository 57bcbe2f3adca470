// Stand-in for the Bukkit API: a block keeps only the world it stands in.
package org.bukkit.block;

import org.bukkit.World;

public class Block {
	private final World world;

	public Block(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
