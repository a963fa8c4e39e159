package ru.gardera.autoRegain.commands;

import org.bukkit.command.CommandSender;

/**
 * Basic command class
 */
public abstract class BasicCommand{

    /**
     * Sub-command name typed after /ar. CommandHandler keys its map by it, so a later command with
     * the same name replaces the earlier one.
     */
    private String command;


    public BasicCommand(String command){
        this.command = command;
    }

    /**
     * Executes command
     *
     * @param sender [CommandSender]
     * @param args [String[]]
     */
    public abstract void execute(CommandSender sender, String[] args);

    /**
     * Returns usage string of this command
     *
     * @return usage
     */
    public abstract String getUsage();


    /**
     * Returns description string of this command
     *
     * @return description
     */
    public abstract String getDescription();

    /**
     * @return the command
     */
    public String getName(){
        return command;
    }
}
