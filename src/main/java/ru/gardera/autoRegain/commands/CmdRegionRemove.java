/*
 * Remove subcommand. Given exactly one argument naming a region known to RegionStorage, it deletes
 * that region through removeRegion. Wrong argument counts print the usage, and unknown names get a
 * not-found message. No confirmation is sent after removal.
 */
package ru.gardera.autoRegain.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ru.gardera.autoRegain.AutoRegain;

public class CmdRegionRemove extends BasicCommand{

    private static CmdRegionRemove command = new CmdRegionRemove();

    public static CmdRegionRemove get(){
        return command;
    }

    private CmdRegionRemove(){
        super("remove");
    }

    @Override
    public void execute(CommandSender sender, String[] args){
        if(args.length != 1){
            sender.sendMessage(new String[]{ChatColor.RED + "Wrong argument format!", ChatColor.LIGHT_PURPLE + "Use " + getUsage()});
            return;
        }
        String regionName = args[0];

        if(!AutoRegain.getRegionStorage().hasRegion(regionName)){
            sender.sendMessage("Region '" + regionName + "' not found!");
            return;
        }

        // The hasRegion check above guarantees that removeRegion receives a name the storage
        // knows.
        AutoRegain.getRegionStorage().removeRegion(regionName);
    }

    @Override
    public String getUsage(){
        return ChatColor.GOLD + "/ar remove" + ChatColor.DARK_GREEN + " <name>";
    }

    @Override
    public String getDescription(){
        return "removes regain region";
    }
}
