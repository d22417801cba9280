/*
 * Turns a right-click with an iron sword into a PvP kit and a right-click with a diamond sword
 * into leaving it, all gated by the "Config.PvP" string equalling "true". The iron sword gives a
 * diamond sword, iron armour, ender pearls, a knockback bow and arrows, then teleports the player
 * to a configured location. The diamond sword takes away the ranged items and deals 100 damage to
 * the player. The kit stacks are instance fields that alInteractuar rebuilds from config on every
 * interaction, and respawn and muerte match against those same instances, so the names and lore
 * they compare with are whatever the last interaction applied.
 */
package Events;

import PvP.PvP_2;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One instance serves every player, so the kit stacks and the coordinate fields below hold
 * whatever the most recent interaction loaded.
 */
public class Espada implements Listener {
    /**
     * These item stacks are shared by every player and every event. The metadata and enchantments
     * applied in alInteractuar change these same instances, so whatever is configured on one click is
     * what the next player receives.
     */
    ItemStack helmet = new ItemStack(Material.IRON_HELMET, 1);
    ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE, 1);
    ItemStack leggings = new ItemStack(Material.IRON_LEGGINGS, 1);
    ItemStack boots = new ItemStack(Material.IRON_BOOTS, 1);
    ItemStack diamond_sword = new ItemStack(Material.DIAMOND_SWORD, 1);
    ItemStack iron_sword = new ItemStack(Material.IRON_SWORD, 1);
    /**
     * Cooldowns in Bukkit are kept per material, so a cooldown set on these types covers every
     * iron or diamond sword the player holds, not only the kit ones.
     */
    Material iron_sword_type = Material.IRON_SWORD;
    Material diamond_sword_type = Material.DIAMOND_SWORD;
    ItemStack clock = new ItemStack(Material.CLOCK);
    /**
     * The amounts matter for removal: removeItem takes away up to 2 pearls and 15 arrows from
     * similar stacks, so for example a player holding 5 pearls keeps 3.
     */
    ItemStack enderpearl = new ItemStack(Material.ENDER_PEARL, 2);
    ItemStack bow = new ItemStack(Material.BOW, 1);
    ItemStack arrow = new ItemStack(Material.ARROW, 15);
    /**
     * The lower-case x, y, z, yaw, pitch and world hold the "PvP" destination, and the upper-case
     * set with world2 holds the "Spawn" values; teleports here use only the lower-case set.
     */
    public double x;
    public double X;
    public double y;
    public double Y;
    public double z;
    public double Z;

    public float yaw;
    public float Yaw;
    public float pitch;
    public float Pitch;

    /**
     * getWorld returns null when no loaded world has the configured name.
     */
    public World world;
    public World world2;

    private PvP_2 plugin;

    /**
     * The plugin is kept only to reach its configuration, which every handler reads fresh, so
     * values loaded into the plugin's config are picked up on the next event.
     */
    public Espada(PvP_2 plugin) {
        this.plugin = plugin;
    }

    /**
     * Handles every interaction, not only sword clicks: config parsing and the item rebuild run
     * first, and only then does the action and held item choose one of four branches. Left clicks
     * and physical actions fall through after the rebuild.
     */
    @EventHandler
    public void alInteractuar(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        // Both cooldowns are read in ticks before this call sets any new cooldown.
        int cooldown_diamond_sword = player.getCooldown(diamond_sword_type);
        int cooldown_iron_sword = player.getCooldown(iron_sword_type);
        // Re-adding the same level to the shared bow on each call only sets it again. It has to
        // happen before the bow's meta is copied below, because setItemMeta replaces the
        // enchantments as well.
        bow.addEnchantment(Enchantment.ARROW_KNOCKBACK, 2);

        FileConfiguration config = plugin.getConfig();

        String root = "Config.SpawnValue";

        String path = "Config.PvP";
        String path2 = "Config.Text";
        String path3 = "Config.Iron-Sword";
        String path4 = "Config.Diamond-Sword";


        // Missing keys give null and unparsable text gives a NumberFormatException, and these
        // throw outside any try block, so they end the handler before any branch runs.
        x = Double.valueOf(config.getString(root + ".PvP.x"));
        X = Double.valueOf(config.getString(root + ".Spawn.X"));
        y = Double.valueOf(config.getString(root + ".PvP.y"));
        Y = Double.valueOf(config.getString(root + ".Spawn.Y"));
        z = Double.valueOf(config.getString(root + ".PvP.z"));
        Z = Double.valueOf(config.getString(root + ".Spawn.Z"));

        yaw = Float.valueOf(config.getString(root + ".PvP.yaw"));
        Yaw = Float.valueOf(config.getString(root + ".Spawn.Yaw"));
        pitch = Float.valueOf(config.getString(root + ".PvP.pitch"));
        Pitch = Float.valueOf(config.getString(root + ".Spawn.Pitch"));

        world = plugin.getServer().getWorld(config.getString(root + ".PvP.world"));
        world2 = plugin.getServer().getWorld(config.getString(root + ".Spawn.World"));

        // getItemMeta returns a copy, so each change only reaches the shared stack through
        // setItemMeta.
        ItemMeta iron_sword_meta = iron_sword.getItemMeta();
        iron_sword_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(path3 + ".name")));
        List<String> lore_iron_sword = new ArrayList<String>();
        // The lore is a single line; '&' codes are turned into colour codes, as in the name.
        lore_iron_sword.add(ChatColor.translateAlternateColorCodes('&', config.getString(path3 + ".lore")));
        iron_sword_meta.setUnbreakable(true);
        iron_sword_meta.setLore(lore_iron_sword);
        iron_sword.setItemMeta(iron_sword_meta);

        ItemMeta diamond_sword_meta = diamond_sword.getItemMeta();
        diamond_sword_meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString(path4 + ".name")));
        List<String> lore_diamond_sword = new ArrayList<String>();
        lore_diamond_sword.add(ChatColor.translateAlternateColorCodes('&', config.getString(path4 + ".lore")));
        diamond_sword_meta.setUnbreakable(true);
        diamond_sword_meta.setLore(lore_diamond_sword);
        diamond_sword.setItemMeta(diamond_sword_meta);
        diamond_sword.addEnchantment(Enchantment.KNOCKBACK, 2);

        // The Punch enchantment added at the top is already part of this meta copy, so writing it
        // back keeps it.
        ItemMeta bow_meta = bow.getItemMeta();
        bow_meta.setUnbreakable(true);
        bow.setItemMeta(bow_meta);

        // The key must be present, because getString returns null for a missing key and equals
        // would then throw.
        if (config.getString(path).equals("true")) {
            // Right-click in the air while holding an iron sword in the main hand; the next three
            // branches cover a click on a block and the same two actions with a diamond sword.
            if (event.getAction().equals(Action.RIGHT_CLICK_AIR) && player.getItemInHand().getType().equals(Material.IRON_SWORD) && player != null) {
                // Holders of the "op" permission skip the cooldown check and never get a cooldown
                // set.
                if (player.hasPermission("op")) {
                    try {
                        // removeItem takes one stack similar to the configured iron sword. Slot 0
                        // and hotbar slots 1 to 3 are then overwritten whatever they held.
                        player.getInventory().removeItem(new ItemStack[]{iron_sword});
                        player.getInventory().setItem(0, diamond_sword);

                        player.getInventory().setHelmet(helmet);
                        player.getInventory().setChestplate(chestplate);
                        player.getInventory().setLeggings(leggings);
                        player.getInventory().setBoots(boots);

                        player.getInventory().setItem(1, enderpearl);
                        player.getInventory().setItem(2, bow);
                        player.getInventory().setItem(3, arrow);

                        // Uses the coordinates parsed at the top of this same call.
                        Location spawn = new Location(world, x, y, z, yaw, pitch);
                        player.teleport(spawn);
                        // "%player%" in the configured text is replaced by the player's name
                        // before the colour codes are translated.
                        player.sendRawMessage(ChatColor.translateAlternateColorCodes('&', config.getString(path2).replaceAll("%player%",player.getName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The cooldown is counted in ticks at 20 per second, so 300 remaining ticks
                    // print as "15.0 seconds".
                    if (cooldown_iron_sword > 0) {
                        if (event.getAction().equals(Action.RIGHT_CLICK_AIR) && player.getItemInHand().getType().equals(Material.IRON_SWORD) && player != null) {
                            float segundos = cooldown_iron_sword / 20f;
                            player.sendMessage("Before you do that you need to wait "+segundos+" seconds");
                        }
                    } else {
                        try {
                            player.getInventory().removeItem(new ItemStack[]{iron_sword});
                            player.getInventory().setItem(0, diamond_sword);

                            player.getInventory().setHelmet(helmet);
                            player.getInventory().setChestplate(chestplate);
                            player.getInventory().setLeggings(leggings);
                            player.getInventory().setBoots(boots);

                            player.getInventory().setItem(1, enderpearl);
                            player.getInventory().setItem(2, bow);
                            player.getInventory().setItem(3, arrow);

                            Location spawn = new Location(world, x, y, z, yaw, pitch);
                            player.teleport(spawn);

                            // 600 ticks is 30 seconds at 20 ticks per second. Both sword types are
                            // set, so leaving with the diamond sword is blocked for the same time.
                            player.setCooldown(iron_sword_type, 600);
                            player.setCooldown(diamond_sword_type, 600);

                            player.sendRawMessage(ChatColor.translateAlternateColorCodes('&', config.getString(path2).replaceAll("%player%",player.getName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && player.getItemInHand().getType().equals(Material.IRON_SWORD) && player != null) {
                if (player.hasPermission("op")) {
                    try {
                        player.getInventory().removeItem(new ItemStack[]{iron_sword});
                        player.getInventory().setItem(0, diamond_sword);

                        player.getInventory().setHelmet(helmet);
                        player.getInventory().setChestplate(chestplate);
                        player.getInventory().setLeggings(leggings);
                        player.getInventory().setBoots(boots);

                        player.getInventory().setItem(1, enderpearl);
                        player.getInventory().setItem(2, bow);
                        player.getInventory().setItem(3, arrow);

                        Location spawn = new Location(world, x, y, z, yaw, pitch);
                        player.teleport(spawn);

                        player.sendRawMessage(ChatColor.translateAlternateColorCodes('&', config.getString(path2).replaceAll("%player%",player.getName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (cooldown_iron_sword>0) {
                        if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && player.getItemInHand().getType().equals(Material.IRON_SWORD) && player != null) {
                            float segundos = cooldown_iron_sword / 20f;
                            player.sendMessage("Before you do that you need to wait "+segundos+" seconds");
                        }
                    } else {

                        try {
                            player.getInventory().removeItem(new ItemStack[]{iron_sword});
                            player.getInventory().setItem(0, diamond_sword);

                            player.getInventory().setHelmet(helmet);
                            player.getInventory().setChestplate(chestplate);
                            player.getInventory().setLeggings(leggings);
                            player.getInventory().setBoots(boots);

                            player.getInventory().setItem(1, enderpearl);
                            player.getInventory().setItem(2, bow);
                            player.getInventory().setItem(3, arrow);

                            Location spawn = new Location(world, x, y, z, yaw, pitch);
                            player.teleport(spawn);

                            player.setCooldown(iron_sword_type, 600);
                            player.setCooldown(diamond_sword_type, 600);

                            player.sendRawMessage(ChatColor.translateAlternateColorCodes('&', config.getString(path2).replaceAll("%player%",player.getName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (event.getAction().equals(Action.RIGHT_CLICK_AIR) && player.getItemInHand().getType().equals(Material.DIAMOND_SWORD) && player != null) {
                if (player.hasPermission("op")) {
                    try {
                        player.getInventory().removeItem(new ItemStack[]{arrow});
                        player.getInventory().removeItem(new ItemStack[]{enderpearl});
                        player.getInventory().removeItem(new ItemStack[]{bow});
                        player.damage(100.0, player);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Both sword cooldowns were set to 600 together when the kit was given, so
                    // this check normally ends at the same time as the iron one.
                    if (cooldown_diamond_sword>0) {
                        if (event.getAction().equals(Action.RIGHT_CLICK_AIR) && player.getItemInHand().getType().equals(Material.DIAMOND_SWORD) && player != null) {
                            float segundos = cooldown_iron_sword / 20f;
                            player.sendMessage("Before you do that you need to wait "+segundos+" seconds");
                        }
                    } else {

                        try {
                            player.getInventory().removeItem(new ItemStack[]{arrow});
                            player.getInventory().removeItem(new ItemStack[]{enderpearl});
                            player.getInventory().removeItem(new ItemStack[]{bow});
                            player.damage(100.0, player);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && player.getItemInHand().getType().equals(Material.DIAMOND_SWORD) && player != null) {
                if (player.hasPermission("op")) {
                    try {
                        player.getInventory().removeItem(new ItemStack[]{arrow});
                        player.getInventory().removeItem(new ItemStack[]{enderpearl});
                        player.getInventory().removeItem(new ItemStack[]{bow});
                        player.damage(100.0, player);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (cooldown_diamond_sword>0) {
                        if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK) && player.getItemInHand().getType().equals(Material.DIAMOND_SWORD) && player != null) {
                            float segundos = cooldown_iron_sword / 20f;
                            player.sendMessage("Before you do that you need to wait "+segundos+" seconds");
                        }
                    } else {

                        try {
                            player.getInventory().removeItem(new ItemStack[]{arrow});
                            player.getInventory().removeItem(new ItemStack[]{enderpearl});
                            player.getInventory().removeItem(new ItemStack[]{bow});
                            player.damage(100.0, player);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets a respawning player to the pre-kit state. All four armour slots are emptied whatever
     * they hold, not only kit pieces, and the iron sword goes into slot 2 before the kit items are
     * removed.
     */
    @EventHandler
    public void respawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        FileConfiguration config = plugin.getConfig();
        String path2 = "Config.PvP";

        if (config.getString(path2).equals("true")) {
            player.getInventory().setItem(2, iron_sword);
            player.getInventory().setHelmet(null);
            player.getInventory().setChestplate(null);
            player.getInventory().setLeggings(null);
            player.getInventory().setBoots(null);
            player.getInventory().removeItem(new ItemStack[]{this.enderpearl});
            player.getInventory().removeItem(new ItemStack[]{this.arrow});
            player.getInventory().removeItem(new ItemStack[]{this.bow});
            // Inventory.remove matches type and amount exactly, unlike removeItem, and clears
            // every matching stack, here every single configured diamond sword.
            player.getInventory().remove(this.diamond_sword);
        }
    }

    /**
     * Strips armour and kit items at death from the inventory and from the drops, which the server
     * collected before this event, so the kit is not dropped. getPlayer() on the dead entity returns
     * the same player.
     */
    @EventHandler
    public void muerte(PlayerDeathEvent event) {
        Player player = event.getEntity().getPlayer();
        FileConfiguration config = plugin.getConfig();
        String path2 = "Config.PvP";

        if (config.getString(path2).equals("true")) {
            player.getInventory().setHelmet(null);
            player.getInventory().setChestplate(null);
            player.getInventory().setLeggings(null);
            player.getInventory().setBoots(null);
            player.getInventory().removeItem(new ItemStack[]{this.enderpearl});
            player.getInventory().removeItem(new ItemStack[]{this.arrow});
            player.getInventory().removeItem(new ItemStack[]{this.bow});
            player.getInventory().remove(this.diamond_sword);
            // isSimilar ignores the amount, so a dropped stack of, say, 1 pearl or 16 arrows is
            // still removed. Matching includes meta, so the swords must carry the current
            // configured name and lore.
            for (ItemStack kit : new ItemStack[]{helmet, chestplate, leggings, boots, enderpearl, arrow, bow, diamond_sword}) {
                event.getDrops().removeIf(kit::isSimilar);
            }
        }
    }

}
