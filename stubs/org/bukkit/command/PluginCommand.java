// Stand-in for the Bukkit API (not the real one): a command from plugin.yml, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // No permission check, and no usage message on false, unlike Bukkit.
        return executor != null && executor.onCommand(sender, this, commandLabel, args);
    }
}
