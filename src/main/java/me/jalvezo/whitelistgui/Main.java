/*
 * Registers the event listeners on enable and opens the whitelist menu for any player who runs a
 * command, whatever its label or arguments.
 */
package me.jalvezo.whitelistgui;

import me.jalvezo.whitelistgui.gui.Gui;
import me.jalvezo.whitelistgui.listeners.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        Bukkit.getServer().getPluginManager().registerEvents(new Listeners(this), this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player) {Gui.openWhitelistGui((Player) sender);}
        // Returning true for console senders too keeps Bukkit from printing the command's usage
        // message.
        return true;
    }
}
