// Stand-in for the Bukkit API (not the real one): a command that the server runs when it is typed.
package org.bukkit.command;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
