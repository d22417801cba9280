/*
 * On join, empties hotbar slots 0 to 8 when "Config.ItemJoin" is "false". When PvP is "true", it
 * puts the iron sword into slot 2 and removes any kit left from an earlier session. Kit pieces are
 * recognised by equals against local copies built like Espada's items, from the same keys with the
 * same enchantments and unbreakable flag, so a change to those items in one class must be made in
 * the other. Branches test slot 0 for the diamond sword, then the helmet, chestplate, leggings and
 * boots in that order. The first match clears that piece, any other matching pieces, pearls,
 * arrows and the bow, and places the iron sword again.
 */
package Events;

import PvP.PvP_2;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Listener for player joins; it shares no state with Espada and relies only on building matching
 * items from the same config.
 */
public class Events_2 implements Listener {


    private PvP_2 plugin;

    /**
     * The plugin is kept only to read its configuration on each join.
     */
    public Events_2(PvP_2 plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void alEntrar(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        FileConfiguration config = this.plugin.getConfig();
        // These stacks exist only for equality checks against what the player is wearing or
        // holding. They are built like the kit items given in Espada, with the configured names and
        // lore and the unbreakable flag, so leftover kit items compare equal to these.
        ItemStack helmet = new ItemStack(Material.IRON_HELMET, 1);
        ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE, 1);
        ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS, 1);
        ItemStack boots = new ItemStack(Material.IRON_BOOTS, 1);
        ItemStack diamond_sword = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemStack iron_sword = new ItemStack(Material.IRON_SWORD, 1);
        String path2 = "Config.PvP";
        String path3 = "Config.ItemJoin";
        ItemStack enderpearl = new ItemStack(Material.ENDER_PEARL, 2);
        ItemStack bow = new ItemStack(Material.BOW, 1);
        ItemStack arrow = new ItemStack(Material.ARROW, 15);

        ItemMeta iron_sword_meta = iron_sword.getItemMeta();
        iron_sword_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Config.Iron-Sword.name")));
        List<String> lore_iron_sword = new ArrayList<String>();
        lore_iron_sword.add(ChatColor.translateAlternateColorCodes('&', config.getString("Config.Iron-Sword.lore")));
        iron_sword_meta.setUnbreakable(true);
        iron_sword_meta.setLore(lore_iron_sword);
        iron_sword.setItemMeta(iron_sword_meta);

        ItemMeta diamond_sword_meta = diamond_sword.getItemMeta();
        diamond_sword_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Config.Diamond-Sword.name")));
        List<String> lore_diamond_sword = new ArrayList<String>();
        lore_diamond_sword.add(ChatColor.translateAlternateColorCodes('&', config.getString("Config.Diamond-Sword.lore")));
        diamond_sword_meta.setUnbreakable(true);
        diamond_sword_meta.setLore(lore_diamond_sword);
        diamond_sword.setItemMeta(diamond_sword_meta);
        diamond_sword.addEnchantment(Enchantment.KNOCKBACK, 2);
        // The Punch enchantment goes on before the meta is copied, so setItemMeta below keeps it,
        // matching the order in Espada.
        bow.addEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
        ItemMeta bow_meta = bow.getItemMeta();
        bow_meta.setUnbreakable(true);
        bow.setItemMeta(bow_meta);

        // A missing "Config.ItemJoin" key makes getString return null and equals throw here,
        // outside the try block below.
        if (config.getString(path3).equals("false")) {
            // Clears all nine hotbar slots whatever they hold, not only kit items.
            player.getInventory().setItem(0, null);
            player.getInventory().setItem(1, null);
            player.getInventory().setItem(2, null);
            player.getInventory().setItem(3, null);
            player.getInventory().setItem(4, null);
            player.getInventory().setItem(5, null);
            player.getInventory().setItem(6, null);
            player.getInventory().setItem(7, null);
            player.getInventory().setItem(8, null);
        }
        if (config.getString(path2).equals("true")) {
            // Slot 2 is overwritten before any kit check, so the iron sword is placed even if the
            // cleanup below throws.
            player.getInventory().setItem(2, iron_sword);
            try {
                // getItem and the armour getters return null for empty slots, so the hard-coded
                // stack is the receiver and an empty slot compares false.
                if (diamond_sword.equals(player.getInventory().getItem(0))) {
                    // A diamond sword in slot 0 means the kit was active, so all four armour slots
                    // are emptied without checking what they hold.
                    player.getInventory().removeItem(new ItemStack[]{diamond_sword});
                    player.getEquipment().setHelmet(null);
                    player.getEquipment().setChestplate(null);
                    player.getEquipment().setLeggings(null);
                    player.getEquipment().setBoots(null);
                    // Inventory.contains with a stack matches type and amount exactly, so only a
                    // stack of exactly 2 pearls passes this test. A partly used stack stays.
                    if (player.getInventory().contains(enderpearl)) {
                        player.getInventory().removeItem(new ItemStack[]{enderpearl});
                    }
                    if (player.getInventory().contains(arrow)) {
                        player.getInventory().removeItem(new ItemStack[]{arrow});
                    }
                    // removeItem needs no contains check, since an absent bow is just returned as
                    // leftover without an error.
                    player.getInventory().removeItem(new ItemStack[]{bow});
                    player.getInventory().setItem(2, iron_sword);
                } else if (helmet.equals(player.getInventory().getHelmet())) {

                    player.getEquipment().setHelmet(null);
                    if (player.getInventory().contains(enderpearl)) {
                        player.getInventory().removeItem(new ItemStack[]{enderpearl});
                    }
                    if (player.getInventory().contains(arrow)) {
                        player.getInventory().removeItem(new ItemStack[]{arrow});
                    }
                    player.getInventory().removeItem(new ItemStack[]{bow});
                    // The remaining pieces are cleared only if they also equal the plain kit
                    // pieces, so other armour worn alongside is kept.
                    if (chestplate.equals(player.getInventory().getChestplate())) {
                        player.getEquipment().setChestplate(null);
                    }
                    if (leggings.equals(player.getInventory().getLeggings())) {
                        player.getEquipment().setLeggings(null);
                    }
                    if (boots.equals(player.getInventory().getBoots())) {
                        player.getEquipment().setBoots(null);
                    }
                    player.getInventory().setItem(2, iron_sword);
                } else if (chestplate.equals(player.getInventory().getChestplate())) {
                    
                    player.getEquipment().setChestplate(null);
                    if (player.getInventory().contains(enderpearl)) {
                        player.getInventory().removeItem(new ItemStack[]{enderpearl});
                    }
                    if (player.getInventory().contains(arrow)) {
                        player.getInventory().removeItem(new ItemStack[]{arrow});
                    }
                    player.getInventory().removeItem(new ItemStack[]{bow});
                    if (helmet.equals(player.getInventory().getHelmet())) {
                        player.getEquipment().setHelmet(null);
                    }
                    if (leggings.equals(player.getInventory().getLeggings())) {
                        player.getEquipment().setLeggings(null);
                    }
                    if (boots.equals(player.getInventory().getBoots())) {
                        player.getEquipment().setBoots(null);
                    }
                    player.getInventory().setItem(2, iron_sword);
                } else if (leggings.equals(player.getInventory().getLeggings())) {
                    
                    player.getEquipment().setLeggings(null);
                    if (player.getInventory().contains(enderpearl)) {
                        player.getInventory().removeItem(new ItemStack[]{enderpearl});
                    }
                    if (player.getInventory().contains(arrow)) {
                        player.getInventory().removeItem(new ItemStack[]{arrow});
                    }
                    player.getInventory().removeItem(new ItemStack[]{bow});
                    if (helmet.equals(player.getInventory().getHelmet())) {
                        player.getEquipment().setHelmet(null);
                    }
                    if (chestplate.equals(player.getInventory().getChestplate())) {
                        player.getEquipment().setChestplate(null);
                    }
                    if (boots.equals(player.getInventory().getBoots())) {
                        player.getEquipment().setBoots(null);
                    }
                    player.getInventory().setItem(2, iron_sword);
                } else if (boots.equals(player.getInventory().getBoots())) {
                    
                    player.getEquipment().setBoots(null);
                    if (player.getInventory().contains(enderpearl)) {
                        player.getInventory().removeItem(new ItemStack[]{enderpearl});
                    }
                    if (player.getInventory().contains(arrow)) {
                        player.getInventory().removeItem(new ItemStack[]{arrow});
                    }
                    player.getInventory().removeItem(new ItemStack[]{bow});
                    if (helmet.equals(player.getInventory().getHelmet())) {
                        player.getEquipment().setHelmet(null);
                    }
                    if (chestplate.equals(player.getInventory().getChestplate())) {
                        player.getEquipment().setChestplate(null);
                    }
                    if (leggings.equals(player.getInventory().getLeggings())) {
                        player.getEquipment().setLeggings(null);
                    }
                    player.getInventory().setItem(2, iron_sword);
                } else {
                    player.getInventory().setItem(2, iron_sword);
                    if (player.getInventory().contains(enderpearl)) {
                        player.getInventory().removeItem(new ItemStack[]{enderpearl});
                    }
                    if (player.getInventory().contains(arrow)) {
                        player.getInventory().removeItem(new ItemStack[]{arrow});
                    }
                    player.getInventory().removeItem(new ItemStack[]{bow});
                }
            } catch (Exception e) {
            }
        }
    }
}
