// Stand-in for the Bukkit API (the host server's side): only what AutoRegain and the stand-in server call.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Prints messages to its stream and holds exactly the permissions passed in.
 */
public class Player implements CommandSender {

    private final String name;
    private final World world;
    private final PrintStream screen;
    private final List<String> permissions;

    public Player(String name, World world, PrintStream screen, String... permissions) {
        this.name = name;
        this.world = world;
        this.screen = screen;
        this.permissions = Arrays.asList(permissions);
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public void sendMessage(String message) {
        screen.println(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
