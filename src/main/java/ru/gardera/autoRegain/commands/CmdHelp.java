/*
 * Help subcommand, kept as a singleton that CommandHandler registers. execute sends one line per
 * registered command, showing its usage and description. The order follows the handler's HashMap,
 * so it is not fixed.
 */
package ru.gardera.autoRegain.commands;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CmdHelp extends BasicCommand{

    private static final CmdHelp command = new CmdHelp();

    public static CmdHelp get(){
        return command;
    }

    private CmdHelp(){
        super("help");
    }

    @Override
    public void execute(CommandSender sender, String[] args){
        Collection<BasicCommand> commands = CommandHandler.get().getRegisteredCommands();

        for(BasicCommand command : commands){
            // Usage strings carry their own colors, so RESET is inserted before the separator to
            // stop that color from spilling into it.
            sender.sendMessage(command.getUsage() + ChatColor.RESET + " - " + ChatColor.YELLOW + command.getDescription());
        }
    }

    @Override
    public String getUsage(){
        return "" + ChatColor.GOLD + "/ar help";
    }

    @Override
    public String getDescription(){
        return "help command";
    }
}
