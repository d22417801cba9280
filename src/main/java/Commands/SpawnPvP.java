/*
 * Handles /MineMoon for players. With setpvp or setspawn as the first argument, it copies the
 * sender's coordinates, yaw, pitch and world name into the in-memory config under
 * Config.SpawnValue, then saves config.yml. Console senders and any other argument only get a red
 * message, and nothing is written.
 */
package Commands;

import PvP.PvP_2;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Executor of /MineMoon. "setpvp" stores the player's location in "Config.SpawnValue.PvP" and
 * "setspawn" in "Config.SpawnValue.Spawn", under the keys that Espada reads, and saves the config.
 */
public class SpawnPvP implements CommandExecutor {

    private PvP_2 plugin;

    public SpawnPvP(PvP_2 plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cOnly players can use this command."));
            return true;
        }
        Player player = (Player) sender;
        Location location = player.getLocation();
        FileConfiguration config = plugin.getConfig();
        String root = "Config.SpawnValue";

        // The subcommand is matched without regard to case, so SETPVP also works, and extra
        // arguments are ignored. The length check stops a bare /MineMoon from indexing an empty
        // array.
        if (args.length > 0 && args[0].equalsIgnoreCase("setpvp")) {
            // The PvP keys are lower case (x, y, yaw), while the Spawn keys below are capitalised
            // (X, Y, Yaw). Config paths are case-sensitive map keys, so whatever reads them must
            // use the same spelling.
            config.set(root + ".PvP.x", location.getX());
            config.set(root + ".PvP.y", location.getY());
            config.set(root + ".PvP.z", location.getZ());
            config.set(root + ".PvP.yaw", location.getYaw());
            config.set(root + ".PvP.pitch", location.getPitch());
            config.set(root + ".PvP.world", location.getWorld().getName());
        } else if (args.length > 0 && args[0].equalsIgnoreCase("setspawn")) {
            config.set(root + ".Spawn.X", location.getX());
            config.set(root + ".Spawn.Y", location.getY());
            config.set(root + ".Spawn.Z", location.getZ());
            config.set(root + ".Spawn.Yaw", location.getYaw());
            config.set(root + ".Spawn.Pitch", location.getPitch());
            config.set(root + ".Spawn.World", location.getWorld().getName());
        } else {
            // Returning true keeps the server from printing the command's usage text as well as
            // this message.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUsage: /MineMoon <setpvp|setspawn>"));
            return true;
        }
        // The values set above exist only in memory until this call writes config.yml. Both early
        // returns skip it, so console use and bad subcommands leave the file untouched.
        plugin.saveConfig();
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aLocation saved."));
        return true;
    }
}
