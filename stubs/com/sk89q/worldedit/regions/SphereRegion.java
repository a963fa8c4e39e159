// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.Vector;

public class SphereRegion implements Region {

    private final Vector center;
    private final int radius;

    public SphereRegion(Vector center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    @Override
    public Vector getMinimumPoint() {
        return center.subtract(new Vector(radius, radius, radius));
    }

    @Override
    public Vector getMaximumPoint() {
        return center.add(new Vector(radius, radius, radius));
    }

    @Override
    public boolean contains(Vector p) {
        Vector d = p.subtract(center);
        return d.getBlockX() * d.getBlockX() + d.getBlockY() * d.getBlockY() + d.getBlockZ() * d.getBlockZ()
                <= radius * radius;
    }
}
