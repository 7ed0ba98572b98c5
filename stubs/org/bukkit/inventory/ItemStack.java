// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {this(type, 1, (short) 0);}

    public ItemStack(int id, int amount, short durability) {this(Material.getMaterial(id), amount, durability);}

    /**
     * Ignores the amount, unlike Bukkit, which stores it for getAmount.
     */
    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.durability = durability;
    }

    public Material getType() {return type;}

    public short getDurability() {return durability;}

    public void setDurability(short durability) {this.durability = durability;}

    public boolean hasItemMeta() {return meta != null;}

    public ItemMeta getItemMeta() {
        if(meta != null) {return meta;}
        return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {this.meta = meta;}
}
