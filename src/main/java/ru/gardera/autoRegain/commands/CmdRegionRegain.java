/*
 * Regain subcommand. Given exactly one argument naming a region that exists in RegionStorage, it
 * calls forceRegain on that region. Other argument counts print the usage, and unknown names get
 * an error message. Nothing is sent to the sender when the call succeeds.
 */
package ru.gardera.autoRegain.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ru.gardera.autoRegain.AutoRegain;

public class CmdRegionRegain extends BasicCommand{

    private static CmdRegionRegain command = new CmdRegionRegain();

    public static CmdRegionRegain get(){
        return command;
    }

    private CmdRegionRegain(){
        super("regain");
    }

    @Override
    public void execute(CommandSender sender, String[] args){
        if(args.length != 1){
            sender.sendMessage(new String[]{ChatColor.RED + "Wrong argument format!", ChatColor.LIGHT_PURPLE + "Use " + getUsage()});
            return;
        }
        String regionName = args[0];

        if(!AutoRegain.getRegionStorage().hasRegion(regionName)){
            sender.sendMessage(ChatColor.RED + "Region '" + regionName + "' not found!");
            return;
        }

        // Reached only after hasRegion has confirmed the name, so getRegion finds the region
        // before forceRegain is called on it.
        AutoRegain.getRegionStorage().getRegion(regionName).forceRegain();
    }

    @Override
    public String getUsage(){
        return ChatColor.GOLD + "/ar regain" + ChatColor.DARK_GREEN + " <name>";
    }

    @Override
    public String getDescription(){
        return "force regains region";
    }
}
