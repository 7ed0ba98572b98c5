// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {
    private final Object holder;
    private final ItemStack[] items;
    private final String title;

    /**
     * Any size is accepted here; Bukkit requires a multiple of 9 and throws otherwise.
     */
    public Inventory(Object holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public Object getHolder() {return holder;}

    public String getTitle() {return title;}

    public int getSize() {return items.length;}

    public ItemStack getItem(int slot) {return items[slot];}

    public void setItem(int slot, ItemStack item) {items[slot] = item;}

    public void clear() {java.util.Arrays.fill(items, null);}
}
