// Stand-in for a Minecraft server (not a real one): an online player.
package org.bukkit.standin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final StandInInventory inventory = new StandInInventory();
    // Cooldowns end at these times in milliseconds; a tick is 50 ms.
    private final Map<Material, Long> cooldownEnds = new HashMap<>();
    private Location location;
    private double health = 20;
    boolean op;
    int heldSlot;

    StandInPlayer(StandInServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    /** A node that nothing registers, such as "op", is held by operators only. */
    public boolean hasPermission(String node) {
        return op;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        // Bukkit fires a PlayerTeleportEvent that can cancel the move and make this return false,
        // while here the move always happens.
        this.location = location;
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public StandInInventory getEquipment() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public int getCooldown(Material material) {
        Long end = cooldownEnds.get(material);
        return end == null ? 0 : (int) Math.max(0, (end - System.currentTimeMillis() + 49) / 50);
    }

    public void setCooldown(Material material, int ticks) {
        cooldownEnds.put(material, System.currentTimeMillis() + ticks * 50L);
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void sendRawMessage(String message) {
        sendMessage(message);
    }

    public void damage(double amount, Entity source) {
        if (health > 0) {
            // Unlike Bukkit, no damage event is fired here and armour does not lessen the amount.
            health = Math.max(0, health - amount);
            if (health == 0) {
                // As on a server, the drops are collected first, and the inventory emptied after the event.
                List<ItemStack> drops = inventory.contents();
                server.fire(new PlayerDeathEvent(this, drops));
                inventory.clear();
                System.out.println(name + " died and dropped " + drops);
            }
        }
    }

    public boolean isDead() {
        return health == 0;
    }

    void respawn(Location spawn) {
        health = 20;
        location = spawn;
    }

    @Override
    public String toString() {
        return name + (isDead() ? " dead" : " health " + health) + " at " + location + ", holding slot " + heldSlot + inventory;
    }
}
