/*
 * Handles the clicks and chat replies behind the whitelist menus. A click in the main menu either
 * opens the list or flips the whitelist and relabels the toggle in place. A click in the list menu
 * either goes back to the main menu or puts the player into an add or remove step. The next chat
 * line from a player in a step is taken as a player name, kept out of public chat, and applied to
 * the whitelist on the main thread.
 */
package me.jalvezo.whitelistgui.listeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.jalvezo.whitelistgui.gui.Gui;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The two lists hold the names of players whose next chat line is read as a whitelist name; a
 * player is in at most one step at a time, since starting a step leaves any step they were in.
 */
public class Listeners implements Listener {

    /**
     * Entries are player names, and a name is added only right after being removed, so each name
     * appears at most once.
     */
    static List<String> adding = Collections.synchronizedList(new ArrayList<>());
    static List<String> removing = Collections.synchronizedList(new ArrayList<>());
    private final JavaPlugin plugin;

    public Listeners(JavaPlugin plugin) {this.plugin = plugin;}

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // Both menus have no holder, so the title is what singles out this menu; it must match the
        // string Gui uses.
        if(e.getInventory().getHolder() != null || !e.getInventory().getTitle().equals("§bWhitelist GUI")) {return;}

        Player player = (Player) e.getWhoClicked();
        e.setCancelled(true);
        // The click is cancelled before this check, so clicks on empty slots or on items without
        // meta move nothing and just close the menu.
        if(e.getCurrentItem() == null || e.getCurrentItem().getType() == null || !e.getCurrentItem().hasItemMeta()) {player.closeInventory(); return;}

        // The two toggle branches match on the exact display name, so these labels and the ones in
        // Gui must match character for character.
        if(e.getCurrentItem().getType() == Material.BEACON) {
                    e.setCancelled(true);
                    Gui.openWhitelistedPlayers(player);
        } else if("§eWhitelist: §cOff".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            Bukkit.setWhitelist(true);
            player.sendMessage("§aWhitelist has been enabled!!");
            // Editing the clicked item flips the button at once without rebuilding the menu, using
            // the same damage values as Gui: 10 for on and 1 for off.
            e.getCurrentItem().setDurability((short)10);
            ItemMeta meta = e.getCurrentItem().getItemMeta();
            meta.setDisplayName("§eWhitelist: §aOn");
            meta.setLore(Arrays.asList("§7Click to turn off the whitelist"));
            e.getCurrentItem().setItemMeta(meta);
        } else if("§eWhitelist: §aOn".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
            e.setCancelled(true);
            Bukkit.setWhitelist(false);
            player.sendMessage("§cWhitelist has been disabled!!");
            e.getCurrentItem().setDurability((short)1);
            ItemMeta meta = e.getCurrentItem().getItemMeta();
            meta.setLore(Arrays.asList("§7Click to turn on the whitelist"));
            meta.setDisplayName("§eWhitelist: §cOff");
            e.getCurrentItem().setItemMeta(meta);
        }


    }

    @EventHandler
    public void onListClick(InventoryClickEvent e) {
        if(e.getInventory().getHolder() != null || !e.getInventory().getTitle().equals("§bWhitelisted Players")) {return;}

        Player player = (Player) e.getWhoClicked();
        e.setCancelled(true);
        if(e.getCurrentItem() == null || e.getCurrentItem().getType() == null || !e.getCurrentItem().hasItemMeta()) {player.closeInventory(); return;}

        // Heads have item meta but match no branch below, so clicking one only cancels the click.
        if(e.getCurrentItem().getType() == Material.EMERALD_BLOCK) {
            e.setCancelled(true);
            player.closeInventory();
            player.sendMessage("§aPlease type a name for new whitelisted player:");
            player.sendMessage("§7Type 'exit' to quit this process.");
            // Clearing both lists before adding keeps one entry per player. Clicking Add twice
            // still leaves a single entry, and switching from remove to add ends the remove step.
            removing.remove(player.getName());
            adding.remove(player.getName());
            adding.add(player.getName());
        } else if(e.getCurrentItem().getType() == Material.REDSTONE_BLOCK) {
            e.setCancelled(true);
            player.closeInventory();
            player.sendMessage("§aPlease type a name to remove a whitelisted player:");
            player.sendMessage("§7Type 'exit' to quit this process.");
            adding.remove(player.getName());
            removing.remove(player.getName());
            removing.add(player.getName());
        } else if(e.getCurrentItem().getType() == Material.PAPER) {
            e.setCancelled(true);
            Gui.openWhitelistGui(player);
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // Every chat message is looked up as a player name before the code checks whether the
        // sender is in a step. The scheduled tasks below capture this result.
        OfflinePlayer ply = Bukkit.getServer().getOfflinePlayer(e.getMessage());
        if(adding.contains(e.getPlayer().getName())) {
            // Typing 'exit', in any letter case, ends the step without changing the whitelist.
            if(e.getMessage().equalsIgnoreCase("exit")) {
                e.getPlayer().sendMessage("§7You have left the whitelist process.");
                e.setCancelled(true);
                adding.remove(e.getPlayer().getName());
                return;
            }
            // Cancelling keeps the typed name out of public chat, and the player is removed
            // afterwards, so one reply ends the step. Chat runs off the main thread, so the lists
            // are synchronized and the whitelist is changed in a main-thread task.
            e.setCancelled(true);
            Bukkit.getScheduler().runTask(plugin, () -> ply.setWhitelisted(true));
            e.getPlayer().sendMessage("§eThe player §c" + e.getMessage() + " §ehas been added to the whitelist!");
            adding.remove(e.getPlayer().getName());
            return;
        } else if(removing.contains(e.getPlayer().getName())) {
            if(e.getMessage().equalsIgnoreCase("exit")) {
                e.getPlayer().sendMessage("§7You have left the whitelist process.");
                e.setCancelled(true);
                removing.remove(e.getPlayer().getName());
                return;
            }
            e.setCancelled(true);
            Bukkit.getScheduler().runTask(plugin, () -> ply.setWhitelisted(false));
            e.getPlayer().sendMessage("§eThe player §c" + e.getMessage() + " §ehas been removed from the whitelist!");
            removing.remove(e.getPlayer().getName());
            return;
        }

    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        // Only the bare command matches, in any case; "/whitelist add name" has arguments and
        // passes through to the server unchanged.
        if(e.getMessage().equalsIgnoreCase("/whitelist")) {
            e.setCancelled(true);
            e.getPlayer().sendMessage("§cPlease use /wl for whitelist management!");
            return;
        }
    }
}
