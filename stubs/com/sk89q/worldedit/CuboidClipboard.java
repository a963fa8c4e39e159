// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit;

import com.sk89q.worldedit.regions.Region;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

/** The blocks of a box; a block left null is not part of the copy and is never pasted. */
public class CuboidClipboard {

    private final Vector size;
    private final Vector origin;
    private final Material[] blocks;

    public CuboidClipboard(Vector size, Vector origin) {
        this.size = size;
        this.origin = origin;
        this.blocks = new Material[size.getBlockX() * size.getBlockY() * size.getBlockZ()];
    }

    public Vector getSize() {
        return size;
    }

    public Vector getOrigin() {
        return origin;
    }

    public Material getBlock(Vector offset) {
        return blocks[index(offset)];
    }

    public void setBlock(Vector offset, Material type) {
        blocks[index(offset)] = type;
    }

    /** Every offset of the box, in the order that the schematic format keeps. */
    public List<Vector> offsets() {
        List<Vector> offsets = new ArrayList<>();
        for (int x = 0; x < size.getBlockX(); x++)
            for (int y = 0; y < size.getBlockY(); y++)
                for (int z = 0; z < size.getBlockZ(); z++)
                    offsets.add(new Vector(x, y, z));
        return offsets;
    }

    public void copy(EditSession editSession) {
        copy(editSession, null);
    }

    /** Copies the blocks of the box that lie in the region (all of them for none). */
    public void copy(EditSession editSession, Region region) {
        for (Vector offset : offsets()) {
            Vector position = origin.add(offset);
            if (region == null || region.contains(position)) setBlock(offset, editSession.getBlock(position));
        }
    }

    public void paste(EditSession editSession, Vector at, boolean noAir) throws MaxChangedBlocksException {
        for (Vector offset : offsets()) {
            Material type = getBlock(offset);
            if (type != null && !(noAir && type == Material.AIR)) editSession.setBlock(at.add(offset), type);
        }
    }

    /**
     * A y or z offset past the size lands on another cell here, where WorldEdit's nested arrays
     * throw.
     */
    private int index(Vector offset) {
        return (offset.getBlockX() * size.getBlockY() + offset.getBlockY()) * size.getBlockZ() + offset.getBlockZ();
    }
}
