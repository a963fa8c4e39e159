// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.Vector;

/**
 * Box between two corners, sorted per axis into min and max at construction, with both bounds
 * inclusive.
 */
public class CuboidRegion implements Region {

    private final Vector min;
    private final Vector max;

    public CuboidRegion(Vector pos1, Vector pos2) {
        min = new Vector(Math.min(pos1.getBlockX(), pos2.getBlockX()), Math.min(pos1.getBlockY(), pos2.getBlockY()),
                Math.min(pos1.getBlockZ(), pos2.getBlockZ()));
        max = new Vector(Math.max(pos1.getBlockX(), pos2.getBlockX()), Math.max(pos1.getBlockY(), pos2.getBlockY()),
                Math.max(pos1.getBlockZ(), pos2.getBlockZ()));
    }

    @Override
    public Vector getMinimumPoint() {
        return min;
    }

    @Override
    public Vector getMaximumPoint() {
        return max;
    }

    @Override
    public boolean contains(Vector p) {
        return min.getBlockX() <= p.getBlockX() && p.getBlockX() <= max.getBlockX()
                && min.getBlockY() <= p.getBlockY() && p.getBlockY() <= max.getBlockY()
                && min.getBlockZ() <= p.getBlockZ() && p.getBlockZ() <= max.getBlockZ();
    }
}
