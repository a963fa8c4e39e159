// Stand-in for the Bukkit API (the host server's side): only what AutoRegain and the stand-in server call.
package org.bukkit.command;

public class Command {
}
