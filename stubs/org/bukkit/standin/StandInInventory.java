// Stand-in for a Minecraft server (not a real one): a player's inventory and worn armour.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    private static final String[] ARMOUR = {"helmet", "chestplate", "leggings", "boots"};
    private final ItemStack[] slots = new ItemStack[36];
    private final ItemStack[] armour = new ItemStack[4];

    private static ItemStack copy(ItemStack item) {
        return item == null ? null : item.clone();
    }

    public ItemStack getItem(int index) {
        // Only indices 0 to 35 work here, and others throw; Bukkit's player inventory also maps 36
        // to 39 to the armour and 40 to the off hand.
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = copy(item);
    }

    /** Takes up to each stack's amount from the slots that hold the same type and meta; returns what was left over. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int wanted = items[n].getAmount();
            for (int i = 0; i < slots.length && wanted > 0; i++) {
                if (items[n].isSimilar(slots[i])) {
                    int taken = Math.min(wanted, slots[i].getAmount());
                    wanted -= taken;
                    slots[i].setAmount(slots[i].getAmount() - taken);
                    if (slots[i].getAmount() == 0) {
                        slots[i] = null;
                    }
                }
            }
            if (wanted > 0) {
                ItemStack rest = items[n].clone();
                rest.setAmount(wanted);
                left.put(n, rest);
            }
        }
        return left;
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item.equals(slots[i])) {
                slots[i] = null;
            }
        }
    }

    public boolean contains(ItemStack item) {
        for (ItemStack slot : slots) {
            if (item.equals(slot)) {
                return true;
            }
        }
        return false;
    }

    /** Copies of the armour and of the slots' stacks. */
    List<ItemStack> contents() {
        List<ItemStack> items = new ArrayList<>();
        for (ItemStack item : armour) {
            if (item != null) {
                items.add(item.clone());
            }
        }
        for (ItemStack item : slots) {
            if (item != null) {
                items.add(item.clone());
            }
        }
        return items;
    }

    void clear() {
        Arrays.fill(armour, null);
        Arrays.fill(slots, null);
    }

    public ItemStack getHelmet() {
        return armour[0];
    }

    public ItemStack getChestplate() {
        return armour[1];
    }

    public ItemStack getLeggings() {
        return armour[2];
    }

    public ItemStack getBoots() {
        return armour[3];
    }

    public void setHelmet(ItemStack helmet) {
        armour[0] = copy(helmet);
    }

    public void setChestplate(ItemStack chestplate) {
        armour[1] = copy(chestplate);
    }

    public void setLeggings(ItemStack leggings) {
        armour[2] = copy(leggings);
    }

    public void setBoots(ItemStack boots) {
        armour[3] = copy(boots);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < armour.length; i++) {
            if (armour[i] != null) {
                text.append("\n  ").append(ARMOUR[i]).append(": ").append(armour[i]);
            }
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                text.append("\n  slot ").append(i).append(": ").append(slots[i]);
            }
        }
        return text.toString();
    }
}
