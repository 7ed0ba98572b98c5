// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Equality is by object identity here, not by UUID as in Bukkit.
 */
public class OfflinePlayer {
    private final String name;

    public OfflinePlayer(String name) {this.name = name;}

    public String getName() {return name;}

    public void setWhitelisted(boolean value) {
        if(value) {Bukkit.server.whitelisted.add(this);} else {Bukkit.server.whitelisted.remove(this);}
    }
}
