// Stand-in for the Bukkit API (not the real one); org.bukkit.standin.StandInServer plays the server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    World getWorld(String name);
}
