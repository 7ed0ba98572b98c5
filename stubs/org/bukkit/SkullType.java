// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Bukkit's SkullType also has CREEPER; this stub does not.
 */
public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER
}
