// Stand-in for the Bukkit API (the host server's side): only what AutoRegain and the stand-in server call.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

public abstract class JavaPlugin {

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
