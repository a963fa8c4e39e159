// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.Vector;

public interface Region {

    Vector getMinimumPoint();

    Vector getMaximumPoint();

    boolean contains(Vector position);
}
