// Stand-in for the Bukkit API (the host server's side): only what AutoRegain and the stand-in server call.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), GOLD('6'), RESET('r');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
