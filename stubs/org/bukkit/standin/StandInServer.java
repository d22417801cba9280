// Stand-in for a Minecraft server (not a real one): it loads the plug-in named by plugin.yml, fires
// its events and runs its commands, driven by console lines from standard input (see README.md).
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.console(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Cannot run \"" + line + "\": " + e);
            }
        }
        server.stop();
    }

    /** Starts with the world "world", creates the plug-in that plugin.yml names and enables it. */
    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer();
        Bukkit.setServer(server);
        server.createWorld("world");
        PluginDescriptionFile description = new PluginDescriptionFile(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        // Only this one plug-in is loaded, and there is no onLoad step before onEnable as Bukkit
        // has.
        server.plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        server.plugin.onEnable();
        return server;
    }

    public void stop() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    private World createWorld(String name) {
        return worlds.computeIfAbsent(name, worldName -> () -> worldName);
    }

    private Location spawn() {
        return new Location(worlds.get("world"), 0, 64, 0, 0, 0);
    }

    public StandInPlayer player(String name) {
        return players.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found here, and priority and ignoreCancelled are not read, while
        // Bukkit also registers non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[]{listener, method});
            }
        }
    }

    /** Calls every registered handler whose parameter takes this event. */
    public void fire(Object event) {
        // Handlers run in the order they were registered, not by priority as in Bukkit, and
        // cancelled events still reach every handler.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + method);
                    e.printStackTrace(System.out);
                }
            }
        }
    }

    /** Runs a typed command line, without its slash, as the sender. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        // Only this plug-in's commands from plugin.yml are found here, and an unknown command just
        // gets a message; a real server also looks up built-in commands, other plug-ins' commands
        // and aliases.
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** One console line: the host's part (players, their moves and clicks), or else a console command. */
    public void console(String line) {
        String[] words = line.split(" +");
        StandInPlayer player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                if (player == null) {
                    player = new StandInPlayer(this, words[1], spawn());
                    players.put(words[1], player);
                }
                fire(new PlayerJoinEvent(player));
                break;
            case "op":
                player.op = true;
                break;
            case "tp":
                player.teleport(new Location(createWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                        Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])));
                break;
            case "hold":
                player.heldSlot = Integer.parseInt(words[2]);
                break;
            case "click":
                fire(new PlayerInteractEvent(player, words[2].equals("block") ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR));
                break;
            case "cmd":
                dispatchCommand(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                break;
            case "respawn":
                player.respawn(spawn());
                fire(new PlayerRespawnEvent(player));
                break;
            case "inv":
                System.out.println(player);
                break;
            default:
                dispatchCommand(Bukkit.getConsoleSender(), line);
        }
    }
}
