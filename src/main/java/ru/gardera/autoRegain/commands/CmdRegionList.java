/*
 * List subcommand. It sends a header followed by one line for each region registered in
 * RegionStorage, using the region's toString.
 */
package ru.gardera.autoRegain.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

import ru.gardera.autoRegain.AutoRegain;
import ru.gardera.autoRegain.regions.RegainRegion;

public class CmdRegionList extends BasicCommand{

    private static CmdRegionList command = new CmdRegionList();

    public static CmdRegionList get(){
        return command;
    }

    private CmdRegionList(){
        super("list");
    }

    @Override
    public void execute(CommandSender sender, String[] args){
        if(args.length != 0){
            sender.sendMessage(new String[]{ChatColor.RED + "Wrong argument format!", ChatColor.LIGHT_PURPLE + "Use " + getUsage()});
        }

        sender.sendMessage(ChatColor.DARK_GREEN + "Registered regions:");

        for(RegainRegion region : AutoRegain.getRegionStorage().getRegisteredRegions()){
            // This is the same toString text that the create command shows when naming an
            // overlapping region, so both messages identify a region the same way.
            sender.sendMessage(ChatColor.GOLD + region.toString());
        }
    }

    @Override
    public String getUsage(){
        return ChatColor.GOLD + "/ar list";
    }
    @Override
    public String getDescription(){
        return "displays list of regions";
    }
}
