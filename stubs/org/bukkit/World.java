// Stand-in for the Bukkit API (not the real one): a world known by its name.
package org.bukkit;

public interface World {
    String getName();
}
