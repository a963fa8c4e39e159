/*
 * Plugin entry point. onEnable stores this instance and a new RegionStorage in static fields,
 * starts the regain task, registers the event listener and routes the "autoregain" command to the
 * CommandHandler singleton. onDisable saves every region through RegionStorage.saveAll. Both
 * static getters return null until onEnable has run.
 */
package ru.gardera.autoRegain;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.gardera.autoRegain.commands.CommandHandler;
import ru.gardera.autoRegain.listeners.EventListener;
import ru.gardera.autoRegain.regions.RegionStorage;
import ru.gardera.autoRegain.tasks.RegainTask;

public class AutoRegain extends JavaPlugin{

    private static AutoRegain plugin;

    private static RegionStorage mainStorage;

    public static AutoRegain getInstance(){
        return AutoRegain.plugin;
    }

    public static RegionStorage getRegionStorage(){
        return mainStorage;
    }

    @Override
    public void onEnable(){
        // Assigned before anything below starts, so getInstance already returns this plugin for
        // the task, listener and commands.
        plugin = this;
        mainStorage = new RegionStorage("plugins/AutoRegain/regions");

        RegainTask.start(this);

        Bukkit.getPluginManager().registerEvents(new EventListener(), this);

        Bukkit.getPluginCommand("autoregain").setExecutor(CommandHandler.get());
    }

    @Override
    public void onDisable(){
        RegionStorage.saveAll();
    }
}
