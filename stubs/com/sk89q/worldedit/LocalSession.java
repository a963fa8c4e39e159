// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit;

import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.regions.Region;

/** A player's selection: two cuboid corners (//pos1, //pos2) or a whole region (//sel). */
public class LocalSession {

    private final Vector[] corners = new Vector[2];
    private Region selection;

    public void setCorner(int corner, Vector position) {
        corners[corner] = position;
        selection = corners[0] != null && corners[1] != null ? new CuboidRegion(corners[0], corners[1]) : null;
    }

    public void setSelection(Region region) {
        selection = region;
    }

    public Region getSelection(LocalWorld world) throws IncompleteRegionException {
        if (selection == null) throw new IncompleteRegionException();
        return selection;
    }
}
