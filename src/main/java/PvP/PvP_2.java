/*
 * Bukkit plugin entry point that, on enable, logs a banner, calls CrearDirectorioPvP.main and
 * binds the MineMoon command, registers two event listeners, writes the default config if it is
 * missing, then asks the Spigot update service once for the published version.
 */
package PvP;

import Commands.SpawnPvP;

import Events.Espada;
import Events.Events_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PvP_2 extends JavaPlugin {

    public String rutaConfig, rutaKills;
    /**
     * These initializers run once, when the plugin object is constructed.
     */
    PluginDescriptionFile pdffile = this.getDescription();
    public String version = pdffile.getVersion();
    public String nombre = pdffile.getName();
    /**
     * Holds the first line of the update response and stays null until updateChecker runs.
     */
    public String latestversion;
    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("" + ChatColor.MAGIC + "[ " + ChatColor.DARK_AQUA + "Mine" + ChatColor.YELLOW + "Moon" + ChatColor.WHITE + ChatColor.MAGIC + " ] " + ChatColor.LIGHT_PURPLE + "Has been activated");
        registerCommands();
        registerEvents();
        registerConfig();
        updateChecker();
    }
    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("" + ChatColor.MAGIC + "[ " + ChatColor.DARK_AQUA + "Mine" + ChatColor.YELLOW + "Moon" + ChatColor.WHITE + ChatColor.MAGIC + " ] " + ChatColor.LIGHT_PURPLE + "Has been deactivated");
    }
    public void registerCommands() {
        CrearDirectorioPvP.main(null);
        getCommand("MineMoon").setExecutor(new SpawnPvP(this));
    }
    public void registerEvents() {
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new Events_2(this), this);
        pm.registerEvents(new Espada(this), this);

    }
    public void registerConfig() {
        // The relative path resolves against the server's working directory, and rutaConfig keeps
        // it.
        File config = new File("plugins/MineMoonPvP/", "config.yml");
        this.rutaConfig = config.getPath();
        // Defaults are copied only when no file exists, so an existing config is never
        // overwritten.
        if (!config.exists()) {
            this.getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }
    public void updateChecker(){
        try {
        HttpURLConnection con = (HttpURLConnection) new URL(
                "https://api.spigotmc.org/legacy/update.php?resource=94577").openConnection();
        // Connect and read timeouts are in milliseconds, so an unreachable host fails quickly into
        // the catch.
        int timed_out = 1250;
        con.setConnectTimeout(timed_out);
        con.setReadTimeout(timed_out);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
            this.latestversion = reader.readLine();
        }
        con.disconnect();

        // Only short replies are treated as a version. "1.4.2" (5 chars) passes, while a longer
        // body is ignored. A null line from an empty body throws here and is logged by the catch.
        if (latestversion.length() <= 7) {
            // The comparison is an exact string match, so "1.4" and "1.4.0" count as different.
            if (!this.version.equals(latestversion)) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cThere is a new version available. &e(&d" + latestversion + "&e)"));
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', this.nombre + "&cYou can download it at: &fhttps://www.spigotmc.org/resources/94577/"));
            }
        }
        } catch (Exception ex) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', this.nombre + "&cError while checking update."));
            }
        
    }
}
