// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    /**
     * Holds six materials only, unlike Bukkit's full set.
     */
    BEACON(138), EMERALD_BLOCK(133), INK_SACK(351), PAPER(339), REDSTONE_BLOCK(152), SKULL_ITEM(397);

    private final int id;

    Material(int id) {this.id = id;}

    public static Material getMaterial(int id) {
        for(Material material : values()) {
            if(material.id == id) {return material;}
        }
        return null;
    }
}
