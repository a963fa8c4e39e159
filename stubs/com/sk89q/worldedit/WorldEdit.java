// Replacement for WorldEdit (not served here): only what AutoRegain and the stand-in server call, doing the real work.
package com.sk89q.worldedit;

import java.util.HashMap;
import java.util.Map;

public class WorldEdit {

    private static WorldEdit instance;

    private final Map<String, LocalSession> sessions = new HashMap<>();

    /** The server loads WorldEdit before the plug-ins that depend on it. */
    public WorldEdit() {
        instance = this;
    }

    public static WorldEdit getInstance() {
        return instance;
    }

    public LocalSession getSession(String playerName) {
        return sessions.computeIfAbsent(playerName, name -> new LocalSession());
    }
}
