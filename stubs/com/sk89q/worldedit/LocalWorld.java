// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit;

import org.bukkit.World;
import org.bukkit.block.Block;

/** WorldEdit's view of a Bukkit world. */
public class LocalWorld {

    private final World world;

    public LocalWorld(World world) {
        this.world = world;
    }

    public String getName() {
        return world.getName();
    }

    public Block getBlock(Vector position) {
        return world.getBlockAt(position.getBlockX(), position.getBlockY(), position.getBlockZ());
    }
}
