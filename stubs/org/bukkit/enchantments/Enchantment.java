// Stand-in for the Bukkit API (not the real one): the enchantments that the plug-in uses.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");
    public static final Enchantment ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
