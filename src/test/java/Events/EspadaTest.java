/*
 * Tests the two swords by driving clicks through the StandInServer. Right-clicking with the iron
 * sword from slot 2 gives a fixed kit and teleports the player to the stored PvP location.
 * Clicking the diamond sword from that kit removes the kit and kills the player, and respawning
 * gives the iron sword back. The cooldown, which holds back players without op, and the Config.PvP
 * switch are checked too.
 */
package Events;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import PvP.TestServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class EspadaTest {

    /**
     * The expected kit sword: named, with lore, unbreakable, and with Knockback at level 2, the
     * level TestServer.item always uses.
     */
    static final ItemStack DIAMOND_SWORD = TestServer.item(Material.DIAMOND_SWORD, 1, "§b§lSpawn", "§d§lClick derecho para desactivar el PvP", true, Enchantment.KNOCKBACK);

    @ParameterizedTest
    @ValueSource(strings = {"air", "block"})
    void ironSwordGivesTheKitAndTeleportsToThePvPLocation(String click) throws Exception {
        // The PvP location is stored first (arena 5 80 5, yaw 90, pitch 10), then Ann moves away
        // so the teleport shows in her final position.
        StandInServer server = TestServer.start(null, "join Ann", "op Ann", "tp Ann arena 5 80 5 90 10", "cmd Ann minemoon setpvp",
                "tp Ann world 0 64 0 0 0", "hold Ann 2", "click Ann " + click);
        PlayerInventory inventory = server.player("Ann").getInventory();
        // Kit layout: slot 0 holds the diamond sword, slot 1 two ender pearls, slot 2 a bow in
        // place of the iron sword, and slot 3 fifteen arrows. ItemStack equality also compares
        // amount and meta.
        assertEquals(DIAMOND_SWORD, inventory.getItem(0));
        assertEquals(new ItemStack(Material.ENDER_PEARL, 2), inventory.getItem(1));
        assertEquals(TestServer.item(Material.BOW, 1, null, null, true, Enchantment.ARROW_KNOCKBACK), inventory.getItem(2));
        assertEquals(new ItemStack(Material.ARROW, 15), inventory.getItem(3));
        assertEquals(Arrays.asList(new ItemStack(Material.IRON_HELMET), new ItemStack(Material.IRON_CHESTPLATE),
                new ItemStack(Material.IRON_LEGGINGS), new ItemStack(Material.IRON_BOOTS)),
                Arrays.asList(inventory.getHelmet(), inventory.getChestplate(), inventory.getLeggings(), inventory.getBoots()));
        Location at = server.player("Ann").getLocation();
        assertEquals("arena", at.getWorld().getName());
        // Yaw and pitch are floats, but 90 and 10 are exact in float, so exact comparison works.
        assertArrayEquals(new double[]{5, 80, 5, 90, 10}, new double[]{at.getX(), at.getY(), at.getZ(), at.getYaw(), at.getPitch()});
        assertTrue(TestServer.output().contains("[to Ann] §b§lPvP §eAnn§d, good luck!"));
    }

    @Test
    void playersWithoutOpWaitForTheCooldown() throws Exception {
        // Ann has no op, yet her first click still yields the kit, so a player with no cooldown
        // running is not blocked.
        StandInServer server = TestServer.start(null, "join Ann", "hold Ann 2", "click Ann air", "join Bo", "hold Bo 2");
        assertEquals(Material.DIAMOND_SWORD, server.player("Ann").getInventory().getItem(0).getType());

        // 590 ticks at 20 per second is 29.5 seconds, the figure the message must show. Bo has no
        // op, so he waits and gets no kit.
        server.player("Bo").setCooldown(Material.IRON_SWORD, 590);
        server.console("click Bo air");
        assertTrue(TestServer.output().contains("[to Bo] Before you do that you need to wait 29.5 seconds"));
        assertNull(server.player("Bo").getInventory().getItem(0));
    }

    @Test
    void leftClickOrPvPOffGivesNothing() throws Exception {
        StandInServer server = TestServer.start(null, "join Ann", "op Ann", "hold Ann 2");
        // A hand-built left click must not hand out the kit.
        server.fire(new PlayerInteractEvent(server.player("Ann"), Action.LEFT_CLICK_AIR));
        assertNull(server.player("Ann").getInventory().getItem(0));

        // With Config.PvP set to the string 'false', joining gives no sword. The sword is
        // therefore placed in slot 2 by hand, to show the click itself is refused.
        server = TestServer.start("Config:\n  PvP: 'false'\n", "join Ann", "op Ann", "hold Ann 2");
        server.player("Ann").getInventory().setItem(2, Events_2Test.joinSword());
        server.console("click Ann air");
        assertNull(server.player("Ann").getInventory().getItem(0));
    }

    @Test
    void diamondSwordTakesTheKitBackAndKills() throws Exception {
        // Bo is op, so his second click, right after the first, is not held back the way Cy's is
        // below.
        StandInServer server = TestServer.start(null, "join Bo", "op Bo", "hold Bo 2", "click Bo air", "hold Bo 0");
        PlayerInventory inventory = server.player("Bo").getInventory();
        assertEquals(DIAMOND_SWORD, inventory.getItem(0));

        server.console("click Bo block");
        assertTrue(server.player("Bo").isDead());
        // The kit is cleared before the death, so nothing is dropped.
        assertTrue(TestServer.output().contains("Bo died and dropped []"));
        assertEquals(Arrays.asList(null, null, null, null, null, null, null, null),
                Arrays.asList(inventory.getItem(1), inventory.getItem(2), inventory.getItem(3), inventory.getItem(0),
                        inventory.getHelmet(), inventory.getChestplate(), inventory.getLeggings(), inventory.getBoots()));

        // Respawning puts the iron sword back in slot 2 but not the diamond sword in slot 0.
        server.console("respawn Bo");
        assertEquals(TestServer.item(Material.IRON_SWORD, 1, "§b§lPvP", "§d§lClick derecho para activar el PvP", true, null), inventory.getItem(2));
        assertNull(inventory.getItem(0));
    }

    @Test
    void diamondSwordWaitsForTheCooldown() throws Exception {
        // Cy has no op, so the diamond-sword click right after the iron-sword click gets the wait
        // message and Cy stays alive.
        StandInServer server = TestServer.start(null, "join Cy", "hold Cy 2", "click Cy air", "hold Cy 0", "click Cy air");
        assertTrue(TestServer.output().contains("[to Cy] Before you do that you need to wait "));
        assertFalse(server.player("Cy").isDead());
    }
}
