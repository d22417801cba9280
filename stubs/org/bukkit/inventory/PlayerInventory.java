// Stand-in for the Bukkit API (not the real one): 36 slots (0-8 the hotbar) and four armour slots.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * No methods here, unlike Bukkit's Plugin, which declares getName, getConfig and more.
 */
public interface PlayerInventory extends EntityEquipment {
    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    void remove(ItemStack item);

    boolean contains(ItemStack item);

    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();
}
