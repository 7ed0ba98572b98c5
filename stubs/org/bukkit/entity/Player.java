// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends OfflinePlayer implements CommandSender {
    private Inventory open;

    public Player(String name) {super(name);}

    public void sendMessage(String message) {System.out.println(message);}

    public void openInventory(Inventory inventory) {open = inventory;}

    public void closeInventory() {open = null;}

    /**
     * Returns the inventory itself or null, unlike Bukkit, which returns an InventoryView.
     */
    public Inventory getOpenInventory() {return open;}
}
