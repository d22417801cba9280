// Stand-in for the Bukkit API (not the real one): the members of a player that the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {
    String getName();

    Player getPlayer();

    boolean hasPermission(String name);

    Location getLocation();

    boolean teleport(Location location);

    PlayerInventory getInventory();

    EntityEquipment getEquipment();

    ItemStack getItemInHand();

    int getCooldown(Material material);

    void setCooldown(Material material, int ticks);

    void sendRawMessage(String message);

    void damage(double amount, Entity source);
}
