// Stand-in for the Minecraft server that loads a Bukkit plug-in (the host's part, not rebuilt):
// one world "world", one player "Steve" holding autoregain.admin, and typed lines as in the README.
package org.bukkit;

import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.regions.SphereRegion;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml names, gives each declared command one PluginCommand shared by
 * its aliases, and enables it. It then turns typed lines into selections, block edits, blaze-rod
 * clicks, scheduler ticks or slash commands sent as the player Steve. The constructor sets the
 * static server that Bukkit's getters read, so the newest instance wins; stop only calls
 * onDisable. main reads standard input until its end or "stop", printing any exception and going
 * on.
 */
public class StandInServer {

    final World world = new World("world");
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final Map<String, PluginCommand> commands = new HashMap<>();
    private final WorldEdit worldEdit = new WorldEdit();
    private final PrintStream out;
    private final Player steve;
    private final JavaPlugin plugin;

    /** Reads plugin.yml, creates its main class, registers its commands with their aliases and enables it. */
    @SuppressWarnings("unchecked")
    public StandInServer(PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        steve = new Player("Steve", world, out, "autoregain.admin");
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(entry.getKey(), command);
            for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", List.of())) {
                commands.put(alias.toString(), command);
            }
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** Does what one typed line says (see the README). */
    public void handle(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        LocalSession session = worldEdit.getSession(steve.getName());
        switch (words[0]) {
            case "": break;
            case "//pos1": session.setCorner(0, vector(words, 1)); break;
            case "//pos2": session.setCorner(1, vector(words, 1)); break;
            case "//sel": session.setSelection(new SphereRegion(vector(words, 2), Integer.parseInt(words[5]))); break;
            case "set": block(words).setType(Material.valueOf(words[4])); break;
            case "get": out.println(block(words).getType()); break;
            case "click":
                pluginManager.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, Material.BLAZE_ROD,
                        block(words)));
                break;
            case "tick": scheduler.tick(Long.parseLong(words[1])); break;
            default:
                if (words[0].startsWith("/")) dispatch(steve, line.trim().substring(1));
                else out.println("Unknown line: " + line);
        }
    }

    /** Runs a command line (without its slash) as the given sender. */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) sender.sendMessage("Unknown command");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() {
        plugin.onDisable();
    }

    private Block block(String[] words) {
        Vector v = vector(words, 1);
        return world.getBlockAt(v.getBlockX(), v.getBlockY(), v.getBlockZ());
    }

    private static Vector vector(String[] words, int from) {
        return new Vector(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
                Integer.parseInt(words[from + 2]));
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.handle(line);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        server.stop();
    }
}
