/*
 * Builds two menus as shared static inventories and opens them for a player. The first is a
 * nine-slot main menu with a whitelist toggle in slot 2 and a list button in slot 6. The second is
 * a 54-slot list with one head per whitelisted player, above add, back and remove buttons in slots
 * 48 to 50. Both inventories have no holder, and the click listener tells them apart by their
 * titles, so the titles here and there must stay identical.
 */
package me.jalvezo.whitelistgui.gui;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Gui {
    /**
     * One instance serves every player, and each open rewrites slots 2 and 6, so all viewers see
     * whatever was written last.
     */
    static Inventory gui = Bukkit.createInventory(null, 9, "§bWhitelist GUI");
    static Inventory listGui = Bukkit.createInventory(null, 54, "§bWhitelisted Players");

    public static void openWhitelistGui(Player player) {
        if(player == null) {return;}
        // The toggle's damage value marks its state: 1 while the whitelist is off and 10 while it
        // is on. The click handler flips the button between these same two values and labels.
        if(!Bukkit.hasWhitelist()) {
            ItemStack on = new ItemStack(351, 1, (short) 1);
            ItemMeta onMeta = on.getItemMeta();
            onMeta.setDisplayName("§eWhitelist: §cOff");
            onMeta.setLore(Arrays.asList("§7Click to turn on the whitelist"));
            on.setItemMeta(onMeta);
            gui.setItem(2,on);
        } else {
            ItemStack off = new ItemStack(351, 1, (short) 10);
            ItemMeta offMeta = off.getItemMeta();
            offMeta.setDisplayName("§eWhitelist: §aOn");
            offMeta.setLore(Arrays.asList("§7Click to turn off the whitelist"));
            off.setItemMeta(offMeta);
            gui.setItem(2,off);
        }

        ItemStack list = new ItemStack(Material.BEACON);
        ItemMeta listMeta = list.getItemMeta();
        listMeta.setDisplayName("§eWhitelist List");
        listMeta.setLore(Arrays.asList("§7Click to see who is on the whitelist"));
        list.setItemMeta(listMeta);
        gui.setItem(6,list);


        player.openInventory(gui);
    }

    public static void openWhitelistedPlayers(Player player) {
        if(player == null) {return;}

        // Drop heads left over from players who are no longer whitelisted
        listGui.clear();

        // Heads fill slots upward from 0 and stop before the buttons in slots 48 to 50, so past 48
        // whitelisted players the rest are not shown.
        int slot = 0;
        for(OfflinePlayer all : Bukkit.getWhitelistedPlayers()) {
            if(slot == 48) {break;}
            // The damage value is the ordinal of the player skull type, and setOwner with the
            // whitelisted name makes the head show that player.
            ItemStack listedPlayer = new ItemStack(Material.SKULL_ITEM,1,(short)SkullType.PLAYER.ordinal());
            SkullMeta listedMeta = (SkullMeta) listedPlayer.getItemMeta();
            listedMeta.setDisplayName("§e" + all.getName());
            listedMeta.setOwner(all.getName());
            listedMeta.setLore(Arrays.asList("§7This player is whitelisted"));
            listedPlayer.setItemMeta(listedMeta);
            listGui.setItem(slot, listedPlayer);
            slot++;
        }

        ItemStack add = new ItemStack(Material.EMERALD_BLOCK);
        ItemMeta addMeta = add.getItemMeta();
        addMeta.setDisplayName("§aAdd Player");
        addMeta.setLore(Arrays.asList("§7Click to add a player to the whitelist"));
        add.setItemMeta(addMeta);
        // The list click handler tells the three buttons apart by material alone; slots 51 to 53
        // stay empty.
        listGui.setItem(48, add);

        ItemStack paper = new ItemStack(Material.PAPER);
        ItemMeta paperMeta = paper.getItemMeta();
        paperMeta.setDisplayName("§cGo Back");
        paperMeta.setLore(Arrays.asList("§7Click to go back to main management GUI"));
        paper.setItemMeta(paperMeta);
        listGui.setItem(49, paper);

        ItemStack remove = new ItemStack(Material.REDSTONE_BLOCK);
        ItemMeta removeMeta = remove.getItemMeta();
        removeMeta.setDisplayName("§cRemove Player");
        removeMeta.setLore(Arrays.asList("§7Click to remove a player from the whitelist"));
        remove.setItemMeta(removeMeta);
        listGui.setItem(50, remove);

        player.openInventory(listGui);
    }


}
