// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit;

import org.bukkit.Material;

/** Reads and writes a world's blocks; keeps no block limit, as AutoRegain always passes -1 (none). */
public class EditSession {

    private final LocalWorld world;

    public EditSession(LocalWorld world, int maxBlocks) {
        this.world = world;
    }

    public Material getBlock(Vector position) {
        return world.getBlock(position).getType();
    }

    public void setBlock(Vector position, Material type) {
        world.getBlock(position).setType(type);
    }
}
