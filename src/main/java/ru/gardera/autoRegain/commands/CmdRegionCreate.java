/*
 * Creates a regain region from the player's WorldEdit selection. execute checks the sender and
 * arguments and parses timing from the arguments after the name with TimeFormatter. It then builds
 * a CuboidClipboard over the selection's bounding box and rejects it if it overlaps any existing
 * region. Finally it copies the blocks into the clipboard and passes the clipboard, world, name
 * and timing to RegionStorage.createRegion.
 */
package ru.gardera.autoRegain.commands;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.IncompleteRegionException;
import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.LocalWorld;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.BukkitUtil;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldedit.regions.Region;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.gardera.autoRegain.AutoRegain;
import ru.gardera.autoRegain.regions.RegainRegion;
import ru.gardera.autoRegain.utils.TimeFormatter;

public class CmdRegionCreate extends BasicCommand{

    private static final CmdRegionCreate command = new CmdRegionCreate();

    public static CmdRegionCreate get(){
        return command;
    }

    private CmdRegionCreate(){
        super("create");
    }

    @Override
    public void execute(CommandSender sender, String[] args){
        // A player is required because the WorldEdit world and session are looked up from the
        // player.
        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.RED + "Only players can use this command!");
            return;
        }
        // The subcommand word has already been removed by CommandHandler, so args[0] is the region
        // name and at least one timing argument must follow.
        if(args.length < 2){
            sender.sendMessage(new String[]{ChatColor.RED + "Wrong argument format!", ChatColor.LIGHT_PURPLE + "Use " + getUsage()});
            return;
        }
        String regionName = args[0];

        if(AutoRegain.getRegionStorage().hasRegion(regionName)){
            sender.sendMessage(ChatColor.RED + "Region already exists!");
            return;
        }
        TimeFormatter formatter;

        try{
            // trimArgs drops the region name so TimeFormatter sees only the timing arguments. Any
            // exception it throws is reported to the sender and stops the creation.
            formatter = new TimeFormatter(CommandHandler.trimArgs(args));
        }catch(Exception ex){
            sender.sendMessage(ChatColor.RED + "An error occurred while executing this command (" + ex.getMessage() + ")");
            ex.printStackTrace();
            return;
        }
        long regainFrequency = formatter.getPeriod();
        long startsWith = formatter.getStart();
        boolean hardTime = formatter.isHardTime();

        Player player = (Player) sender;

        LocalWorld localWorld =  BukkitUtil.getLocalWorld(player.getWorld());
        LocalSession localSession = WorldEdit.getInstance().getSession(player.getName());

        Region region;

        try{
            // Throws IncompleteRegionException when the player has not set a complete selection;
            // that is reported and nothing is created.
            region = localSession.getSelection(localWorld);
        }catch(IncompleteRegionException ex){
            sender.sendMessage(ChatColor.RED + "An error occurred while executing this command (" + ex.getMessage() + ")");
            ex.printStackTrace();
            return;
        }

        Vector min = region.getMinimumPoint();
        Vector max = region.getMaximumPoint();

        // Size is inclusive of both corners: min (0,64,0) and max (9,70,4) give a size of
        // (10,7,5), with the origin at min.
        CuboidClipboard clipboard = new CuboidClipboard(max.subtract(min).add(Vector.ONE), min);


        // Overlap is tested against the bounding-box clipboard before any blocks are copied, so a
        // rejected selection costs no copying.
        for(RegainRegion regainRegion : AutoRegain.getRegionStorage().getRegisteredRegions()){
            if(regainRegion.isIntersectsWith(clipboard)){
                sender.sendMessage(ChatColor.RED + "Regions can't intersects! This selection intersects with region '" + ChatColor.LIGHT_PURPLE + regainRegion + ChatColor.RED + "'!");
                return;
            }
        }

        // A limit of -1 means WorldEdit places no cap on the number of blocks this session may
        // touch.
        EditSession editSession = new EditSession(localWorld, -1);

        // A cuboid selection fills its bounding box exactly, so the whole box is copied. Other
        // selection shapes pass the region so that WorldEdit limits the copy to it.
        if(region instanceof CuboidRegion) clipboard.copy(editSession);
        else clipboard.copy(editSession, region);

        // No confirmation is sent to the player here.
        AutoRegain.getRegionStorage().createRegion(clipboard, localWorld, regionName,
                regainFrequency, startsWith, hardTime);
    }

    @Override
    public String getUsage(){
        return ChatColor.GOLD + "/ar create" + ChatColor.DARK_GREEN + " <region> <frequency>";
    }

    @Override
    public String getDescription(){
        return "creates new regain region";
    }
}
