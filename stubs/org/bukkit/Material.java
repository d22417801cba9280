// Stand-in for the Bukkit API (not the real one): the item types that the plug-in uses.
package org.bukkit;

public enum Material {
    AIR, IRON_SWORD, DIAMOND_SWORD, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS, ENDER_PEARL, BOW, ARROW, CLOCK
}
