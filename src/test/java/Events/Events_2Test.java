/*
 * Tests what joining does to the inventory. The hotbar is cleared and the iron PvP sword goes into
 * slot 2. A rejoin after taking the kit removes its armour and items. No sword is given when
 * Config.PvP is 'false'.
 */
package Events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import PvP.TestServer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.Test;

class Events_2Test {

    /**
     * The expected join sword: unbreakable, no enchantment, with § colour codes in the name and
     * lore. EspadaTest also uses it.
     */
    static ItemStack joinSword() {
        return TestServer.item(Material.IRON_SWORD, 1, "§b§lPvP", "§d§lClick derecho para activar el PvP", true, null);
    }

    @Test
    void joinClearsTheHotbarAndGivesTheIronSword() throws Exception {
        StandInServer server = TestServer.start(null, "join Steve");
        PlayerInventory inventory = server.player("Steve").getInventory();
        // All nine hotbar slots are filled with clocks, so the second join must empty each of them
        // except slot 2.
        for (int slot = 0; slot < 9; slot++) {
            inventory.setItem(slot, new ItemStack(Material.CLOCK));
        }
        server.console("join Steve");
        for (int slot = 0; slot < 9; slot++) {
            assertEquals(slot == 2 ? joinSword() : null, inventory.getItem(slot));
        }
    }

    @Test
    void joinAfterTheKitTakesOffItsArmourAndItems() throws Exception {
        // ItemJoin is set to 'true'. Steve, as op, takes the kit and then joins again.
        StandInServer server = TestServer.start("Config:\n  ItemJoin: 'true'\n", "join Steve", "op Steve", "hold Steve 2", "click Steve air", "join Steve");
        PlayerInventory inventory = server.player("Steve").getInventory();
        assertNull(inventory.getHelmet());
        assertNull(inventory.getChestplate());
        assertNull(inventory.getLeggings());
        assertNull(inventory.getBoots());
        assertNull(inventory.getItem(0));
        assertNull(inventory.getItem(1));
        assertNull(inventory.getItem(3));
        assertEquals(joinSword(), inventory.getItem(2));
    }

    @Test
    void joinGivesNoSwordWhenPvPIsOff() throws Exception {
        StandInServer server = TestServer.start("Config:\n  PvP: 'false'\n", "join Steve");
        assertNull(server.player("Steve").getInventory().getItem(2));
    }
}
