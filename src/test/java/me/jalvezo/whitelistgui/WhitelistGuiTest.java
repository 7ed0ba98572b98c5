/*
 * Plays the plugin through the console Server as one player, Steve, feeding it command, click and
 * chat lines and checking the printed output captured from System.out. After each line the Server
 * prints the open inventory's title and one row per filled slot as slot, type:durability, name,
 * lore and skull owner.
 */
package me.jalvezo.whitelistgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Test;

public class WhitelistGuiTest {
    /**
     * What the Server prints after a line when the player has nothing open, so most replies end
     * with it.
     */
    static final String CLOSED = "(no inventory open)\n";
    Player player = new Player("Steve");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @Before
    public void start() throws Exception {
        // Redirecting before the Server is built captures every println; writing and reading both
        // as UTF-8 keeps the § colour codes intact.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // A fresh Server per test repoints Bukkit at itself and enables a new plugin, so whitelist
        // state does not carry over.
        server = new Server(player);
    }

    String run(String... lines) throws Exception {
        // Resetting first makes the result hold only the output of these lines.
        out.reset();
        for(String line : lines) {server.input(line);}
        return out.toString("UTF-8");
    }

    /**
     * Sets the whitelist directly, without going through the plugin's menus.
     */
    void whitelist(String name) {server.getOfflinePlayer(name).setWhitelisted(true);}

    @Test
    public void wlOpensMainMenuShowingTheState() throws Exception {
        assertTrue(run("/wl").startsWith("[§bWhitelist GUI]\n  2 INK_SACK:1 §eWhitelist: §cOff [§7Click to turn on the whitelist]\n  6 BEACON"));
        Bukkit.setWhitelist(true);
        assertTrue(run("/wl").contains("  2 INK_SACK:10 §eWhitelist: §aOn ["));
    }

    @Test
    public void toggleTurnsTheWhitelistOnAndOffInPlace() throws Exception {
        run("/wl");
        assertTrue(run("click 2").startsWith("§aWhitelist has been enabled!!\n[§bWhitelist GUI]\n  2 INK_SACK:10 §eWhitelist: §aOn [§7Click to turn off"));
        assertTrue(Bukkit.hasWhitelist());
        assertTrue(run("click 2").startsWith("§cWhitelist has been disabled!!\n[§bWhitelist GUI]\n  2 INK_SACK:1 §eWhitelist: §cOff [§7Click to turn on"));
        assertFalse(Bukkit.hasWhitelist());
    }

    @Test
    public void beaconListsHeadsAndButtonsAndGoBackReturns() throws Exception {
        whitelist("Notch");
        String list = run("/wl", "click 6");
        // Heads fill from slot 0 with the name as skull owner, and the buttons sit at 48, 49 and
        // 50.
        assertTrue(list.contains("[§bWhitelisted Players]\n  0 SKULL_ITEM:3 §eNotch [§7This player is whitelisted] owner Notch\n  48 EMERALD_BLOCK:0 §aAdd Player"));
        assertTrue(list.contains("  49 PAPER:0 §cGo Back [") && list.contains("  50 REDSTONE_BLOCK:0 §cRemove Player ["));
        assertTrue(run("click 49").startsWith("[§bWhitelist GUI]\n"));
    }

    @Test
    public void addWhitelistsTheNextChatLineUnlessExit() throws Exception {
        assertTrue(run("/wl", "click 6", "click 48").endsWith("§aPlease type a name for new whitelisted player:\n§7Type 'exit' to quit this process.\n" + CLOSED));
        assertEquals("§eThe player §cNotch §ehas been added to the whitelist!\n" + CLOSED, run("Notch"));
        run("/wl", "click 6", "click 48");
        // Capitalised EXIT also quits, and the count of 1 shows it was not added as a name.
        assertEquals("§7You have left the whitelist process.\n" + CLOSED, run("EXIT"));
        assertEquals(1, Bukkit.getWhitelistedPlayers().size());
    }

    @Test
    public void removeTakesTheNextChatLineOffUnlessExit() throws Exception {
        whitelist("Notch");
        assertTrue(run("/wl", "click 6", "click 50").endsWith("§aPlease type a name to remove a whitelisted player:\n§7Type 'exit' to quit this process.\n" + CLOSED));
        assertEquals("§7You have left the whitelist process.\n" + CLOSED, run("exit"));
        run("/wl", "click 6", "click 50");
        assertEquals("§eThe player §cNotch §ehas been removed from the whitelist!\n" + CLOSED, run("Notch"));
        assertFalse(run("/wl", "click 6").contains("SKULL_ITEM"));
    }

    @Test
    public void bareWhitelistCommandPointsToWl() throws Exception {
        assertEquals("§cPlease use /wl for whitelist management!\n" + CLOSED, run("/Whitelist"));
        assertEquals("Unknown command: /whitelist\n" + CLOSED, run("/whitelist add Notch"));
    }

    @Test
    public void emptySlotsCloseTheMenusAndOtherInventoriesAreLeftAlone() throws Exception {
        // Each result ends with the last lore row of the menu just shown, so the click itself
        // printed only CLOSED.
        assertTrue(run("/wl", "click 0").endsWith("]\n" + CLOSED));
        assertTrue(run("/wl", "click 6", "click 51").endsWith("]\n" + CLOSED));
        // Inventories made here with a menu's title, and a plain chest, stay open and unchanged
        // when clicked.
        for(Inventory other : Arrays.asList(Bukkit.createInventory(player, 9, "§bWhitelist GUI"), Bukkit.createInventory(player, 54, "§bWhitelisted Players"), Bukkit.createInventory(null, 9, "Chest"))) {
            player.openInventory(other);
            assertEquals("[" + other.getTitle() + "]\n", run("click 0"));
        }
    }

    @Test
    public void listStopsHeadsBeforeTheButtons() throws Exception {
        // Sixty names overflow the 54-slot list, yet heads stop at slot 47 so the buttons keep 48
        // onward.
        for(int i = 0; i < 60; i++) {whitelist("p" + i);}
        String list = run("/wl", "click 6");
        assertTrue(list.contains("  47 SKULL_ITEM:3 §ep47 ") && list.contains("  48 EMERALD_BLOCK"));
    }

    @Test
    public void startingAStepLeavesTheOtherAndOneReplyEndsIt() throws Exception {
        whitelist("Notch");
        // Add twice then Remove leaves only Remove pending: one reply removes Notch and the next
        // line is plain chat.
        run("/wl", "click 6", "click 48", "/wl", "click 6", "click 48", "/wl", "click 6", "click 50");
        assertEquals("§eThe player §cNotch §ehas been removed from the whitelist!\n" + CLOSED, run("Notch"));
        assertEquals("<Steve> hello\n" + CLOSED, run("hello"));
    }
}
