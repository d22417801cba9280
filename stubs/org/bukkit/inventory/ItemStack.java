// Stand-in for the Bukkit API (not the real one): a type, an amount and the meta of an item.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private Meta meta = new Meta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        return meta.copy();
    }

    /**
     * Always returns true and casts to this stub's meta, whereas Bukkit returns false when the
     * meta cannot be applied.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = ((Meta) itemMeta).copy();
        return true;
    }

    /**
     * No checks here, whereas Bukkit's addEnchantment throws IllegalArgumentException for an
     * enchantment that does not fit the item or a level out of range.
     */
    public void addEnchantment(Enchantment enchantment, int level) {
        meta.enchantments.put(enchantment, level);
    }

    /** The same type and meta, whatever the amount. */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && meta.equals(stack.meta);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta.copy();
        return copy;
    }

    @Override
    public String toString() {
        return type + " x" + amount + meta;
    }

    private static class Meta implements ItemMeta {
        String name;
        List<String> lore;
        boolean unbreakable;
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

        public void setDisplayName(String name) {
            this.name = name;
        }

        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }

        public void setUnbreakable(boolean unbreakable) {
            this.unbreakable = unbreakable;
        }

        Meta copy() {
            Meta copy = new Meta();
            copy.name = name;
            copy.setLore(lore);
            copy.unbreakable = unbreakable;
            copy.enchantments = new LinkedHashMap<>(enchantments);
            return copy;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Meta)) {
                return false;
            }
            Meta meta = (Meta) other;
            return Objects.equals(name, meta.name) && Objects.equals(lore, meta.lore) && unbreakable == meta.unbreakable
                    && enchantments.equals(meta.enchantments);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, lore, unbreakable, enchantments);
        }

        @Override
        public String toString() {
            return (name == null ? "" : " name=" + name) + (lore == null ? "" : " lore=" + lore)
                    + (unbreakable ? " unbreakable" : "") + (enchantments.isEmpty() ? "" : " " + enchantments);
        }
    }
}
