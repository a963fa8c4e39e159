// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.LocalWorld;

import org.bukkit.World;

public final class BukkitUtil {

    private BukkitUtil() {
    }

    public static LocalWorld getLocalWorld(World world) {
        return new LocalWorld(world);
    }
}
