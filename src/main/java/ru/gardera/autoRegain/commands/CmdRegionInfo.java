/*
 * Info subcommand. Given exactly one argument, the region name, it sends the sender the text
 * returned by that region's info(). Any other argument count prints the usage, and a name that
 * RegionStorage does not know gets an error. There is no player check, so the console can use it
 * too.
 */
package ru.gardera.autoRegain.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ru.gardera.autoRegain.AutoRegain;

public class CmdRegionInfo extends BasicCommand{

    private static CmdRegionInfo command = new CmdRegionInfo();

    public static CmdRegionInfo get(){
        return command;
    }

    private CmdRegionInfo(){
        super("info");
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
        // getRegion is reached only after hasRegion has confirmed the name, so the lookup finds
        // the region.
        sender.sendMessage(AutoRegain.getRegionStorage().getRegion(regionName).info());
    }

    @Override
    public String getUsage(){
        return ChatColor.GOLD + "/ar info" + ChatColor.DARK_GREEN + " <name>";
    }

    @Override
    public String getDescription(){
        return "displays info about region <name>";
    }
}
