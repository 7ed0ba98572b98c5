// Stand-in for the Bukkit API; main() is a console program that plays the server for one player.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    boolean whitelist;
    final Set<OfflinePlayer> whitelisted = new LinkedHashSet<>();
    private final Map<String, OfflinePlayer> offlinePlayers = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Player player;
    private final Map<?, ?> commands;
    private final JavaPlugin plugin;

    public Server(Player player) throws ReflectiveOperationException {
        Bukkit.server = this;
        this.player = player;
        Map<?, ?> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<?, ?>) yml.get("commands");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.onEnable();
    }

    public OfflinePlayer getOfflinePlayer(String name) {return offlinePlayers.computeIfAbsent(name, OfflinePlayer::new);}

    public PluginManager getPluginManager() {return pluginManager;}

    /**
     * Only queues the task, which input runs after handling the line, unlike Bukkit, which runs it
     * on a later server tick and returns a BukkitTask.
     */
    public void runTask(JavaPlugin plugin, Runnable task) {tasks.add(task);}

    /**
     * Turns one console line into a command, click or chat event, then runs queued tasks and
     * prints the open inventory; Bukkit's Server has no such method.
     */
    public void input(String line) throws ReflectiveOperationException {
        Inventory open = player.getOpenInventory();
        if(line.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
            pluginManager.callEvent(event);
            String[] words = line.substring(1).split(" ");
            if(event.isCancelled()) {
            } else if(commands.containsKey(words[0])) {
                plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
            } else {
                System.out.println("Unknown command: /" + words[0]);
            }
        } else if(line.startsWith("click ")) {
            if(open != null) {pluginManager.callEvent(new InventoryClickEvent(player, open, open.getItem(Integer.parseInt(line.substring(6)))));}
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
            pluginManager.callEvent(event);
            if(!event.isCancelled()) {System.out.println("<" + player.getName() + "> " + line);}
        }
        while(!tasks.isEmpty()) {tasks.remove(0).run();}
        open = player.getOpenInventory();
        System.out.println(open == null ? "(no inventory open)" : "[" + open.getTitle() + "]");
        for(int slot = 0; open != null && slot < open.getSize(); slot++) {
            ItemStack item = open.getItem(slot);
            if(item == null) {continue;}
            ItemMeta meta = item.getItemMeta();
            String owner = meta instanceof SkullMeta ? " owner " + ((SkullMeta) meta).getOwner() : "";
            System.out.println("  " + slot + " " + item.getType() + ":" + item.getDurability() + " " + meta.getDisplayName() + " " + meta.getLore() + owner);
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new Player(args[0]));
        for(Scanner in = new Scanner(System.in); in.hasNextLine();) {server.input(in.nextLine());}
    }
}
