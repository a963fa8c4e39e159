// Stand-in for the Bukkit API (the host server's side): only what AutoRegain and the stand-in server call.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {

    private final Player player;
    private final Action action;
    private final Material item;
    private final Block clickedBlock;

    public PlayerInteractEvent(Player player, Action action, Material item, Block clickedBlock) {
        this.player = player;
        this.action = action;
        this.item = item;
        this.clickedBlock = clickedBlock;
    }

    public Player getPlayer() {
        return player;
    }

    public Action getAction() {
        return action;
    }

    public Material getMaterial() {
        return item;
    }

    public Block getClickedBlock() {
        return clickedBlock;
    }
}
