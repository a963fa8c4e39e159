/*
 * Lets admins inspect regions in game. Right-clicking a block with a blaze rod finds the first
 * registered region containing that block and sends its info lines to the player.
 */
package ru.gardera.autoRegain.listeners;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import ru.gardera.autoRegain.AutoRegain;
import ru.gardera.autoRegain.regions.RegainRegion;

public class EventListener implements Listener{

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e){
        if (e.getAction()== Action.RIGHT_CLICK_BLOCK &&
                e.getMaterial()== Material.BLAZE_ROD){
            // Players without the permission get no reply at all.
            if (e.getPlayer().hasPermission("autoregain.admin")){
                // Only reached for RIGHT_CLICK_BLOCK, where the event carries the clicked block.
                Location loc = e.getClickedBlock().getLocation();
                for (RegainRegion region:AutoRegain.getRegionStorage().getRegisteredRegions()){
                    if (region.isInRegion(loc)){
                        e.getPlayer().sendMessage(region.info());
                        // Stops at the first match, so where regions overlap, only one is
                        // reported.
                        return;
                    }
                }
                e.getPlayer().sendMessage("There is no region");
            }
        }
    }

}
