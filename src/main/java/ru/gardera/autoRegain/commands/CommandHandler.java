/*
 * Dispatches /autoregain subcommands. The singleton's constructor registers each subcommand in a
 * map keyed by its name. onCommand requires the autoregain.admin permission, looks up the first
 * argument and runs the matching command with the remaining arguments. A missing or unknown
 * subcommand prints an error followed by the help list. trimArgs is public so subcommands can
 * strip their own leading argument as well.
 */
package ru.gardera.autoRegain.commands;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Command handler
 */
public class CommandHandler implements CommandExecutor{

    /**
     * Created when the class loads; the constructor creates every subcommand singleton at that
     * point.
     */
    private static final CommandHandler handler = new CommandHandler();

    public static CommandHandler get(){
        return handler;
    }

    private Map<String, BasicCommand> commands = new HashMap<>();

    private CommandHandler(){
        addSubCommand(CmdRegionCreate.get());
        addSubCommand(CmdRegionRegain.get());
        addSubCommand(CmdRegionRemove.get());
        addSubCommand(CmdRegionInfo.get());
        addSubCommand(CmdRegionList.get());

        addSubCommand(CmdHelp.get());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(!sender.hasPermission("autoregain.admin")){
            sender.sendMessage("You have not permission to do this!");
        }else if(args.length == 0 || commands.get(args[0]) == null){
            sender.sendMessage("Unknown command!");
            // Help receives the trimmed arguments but does not read them.
            commands.get("help").execute(sender, trimArgs(args));
        }else {
            commands.get(args[0]).execute(sender, trimArgs(args));
        }
        // Returning true every time means Bukkit never prints the command's own usage message.
        return true;
    }


    public Collection<BasicCommand> getRegisteredCommands() {
        return commands.values();
    }

    private void addSubCommand(BasicCommand command){
        // put replaces any earlier command with the same name, so the last one registered under a
        // name wins.
        commands.put(command.getName(), command);
    }


    /**
     * Drops the first element, for example ["create","spawn","x"] becomes ["spawn","x"]. An empty
     * array yields a new empty array instead of a negative length.
     */
    public static String[] trimArgs(String[] args){
        if(args.length == 0) return new String[0];

        String[] ret = new String[args.length - 1];
        System.arraycopy(args, 1, ret, 0, args.length - 1);

        return ret;
    }
}
