// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Set;

import org.bukkit.inventory.Inventory;

public class Bukkit {
    static Server server;

    public static Server getServer() {return server;}

    /**
     * Returns the Server itself in this stub, unlike Bukkit, which returns a BukkitScheduler.
     */
    public static Server getScheduler() {return server;}

    public static Inventory createInventory(Object holder, int size, String title) {return new Inventory(holder, size, title);}

    public static boolean hasWhitelist() {return server.whitelist;}

    public static void setWhitelist(boolean value) {server.whitelist = value;}

    public static Set<OfflinePlayer> getWhitelistedPlayers() {return server.whitelisted;}
}
