/*
 * Drives the ElytraEffects plugin end to end through StandInServer. Each test writes any data
 * files under a temporary folder, starts the server over it, feeds it script lines such as joins,
 * commands, clicks and moves, and checks the text that run returns. Files the plugin writes are
 * read back from plugins/ElytraEffects to check saving and migration. The server field is shared
 * by start, the tests and stop, so a test that restarts must stop first. The after-each hook stops
 * whatever is still running and clears the server.version property that the version test sets.
 */
package me.vellavan.elytra_effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import actionbar.HotbarMessage1_10;
import actionbar.HotbarMessage1_11;
import actionbar.HotbarMessage1_9;
import standin.StandInServer;

// Each job of the plugin, enabled by the stand-in server and driven as a player would
class ElytraEffectsTest {

    /**
     * JUnit gives each test a fresh empty folder, so no data file carries over between tests;
     * within one test, restarts reuse it, which is what lets pilots.json survive a stop.
     */
    @TempDir
    File dir;
    /**
     * Set by start and read by stop and the tests; loops that start several servers null it after
     * each stop so the after-each hook finds nothing left to stop.
     */
    StandInServer server;

    // Starts the plugin, over a config.yml and other files written first (name, content, ...)
    StandInServer start(String... files) throws Exception {
        // Arguments come in name and content pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name; start("config.yml", "Language: DE\n")
        // writes one file.
        for (int i = 0; i < files.length; i += 2) write(files[i], files[i + 1]);
        // The server is built only after the files exist, so the plugin sees them on its first
        // load.
        server = new StandInServer(dir);
        server.start();
        return server;
    }

    void write(String name, String content) throws Exception {
        File file = data(name);
        // Creates plugins/ElytraEffects and any subfolder such as lang first, since Files.write
        // fails when the parent folder is missing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    File data(String name) {
        // Every name is relative to the plugin's data folder inside the temporary folder;
        // data("lang/English.yml") is dir/plugins/ElytraEffects/lang/English.yml.
        return new File(dir, "plugins/ElytraEffects/" + name);
    }

    String read(String name) throws Exception {
        return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
    }

    static int count(String text, String part) {
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number
        // of occurrences: "a x b x" split on "x" gives 3 pieces, count 2. The part is a regular
        // expression, so callers pass text with no special characters.
        return text.split(part, -1).length - 1;
    }

    @AfterEach
    void stop() {
        // Null when the test never started a server or already stopped and cleared it.
        if (server != null) server.stop();
        // Only the version test sets this, and clearing it keeps later tests from inheriting its
        // version string.
        System.clearProperty("server.version");
    }

    @Test
    void startWritesItsFilesAndLoadsTheChosenLanguage() throws Exception {
        // The German reply checked below shows that Language: DE loads lang/Deutsch.yml.
        start("config.yml", "Language: DE\n");
        for (String name : new String[] {"trailsGUI.yml", "lang/English.yml", "lang/Deutsch.yml", "lang/Danish.yml", "lang/Bulgarian.yml"})
            assertTrue(data(name).exists(), name);
        // The config.yml written here holds only the language, yet after start it also contains
        // the default flying particle, so missing keys are filled in with their defaults.
        assertTrue(read("config.yml").contains("Default particle for flying: FIREWORKS_SPARK"));
        assertTrue(server.run("join bob op", "bob /elytraeffects toggle").contains("Elytra-Effekte an."));
    }

    @Test
    void stopWritesThePilotsAndTheNextStartReadsThemBack() throws Exception {
        // Click 19 picks Flame and click 44 sets density 15, as the menu test shows; both must
        // reach pilots.json when the server stops.
        start().run("join bob op", "bob /ee flymsg &aUp we go", "bob /ee menu", "bob click 19", "bob /ee menu", "bob click 44");
        server.stop();
        assertTrue(read("pilots.json").contains("\"Trail\": \"FLAME\""));
        // start() with no files keeps the old folder, so the saved pilot's message, trail and
        // density come back after the restart.
        String out = start().run("join bob op", "bob /ee toggle", "bob glide", "bob move 0 70 0");
        assertTrue(out.contains("bob chat §aUp we go"));
        assertTrue(out.contains("particle FLAME x15 "));
    }

    @Test
    void noOrAnUnknownSubcommandGivesTheHelp() throws Exception {
        String out = start().run("join bob", "bob /ee", "bob /ee fly");
        // Both the bare /ee and the unknown fly print the help, so its landmsg line appears twice.
        assertEquals(2, count(out, "/ee landmsg <text>"));
    }

    @Test
    void toggleTurnsTheEffectsOnWithADefaultPilotAndOff() throws Exception {
        String out = start().run("join bob ee.toggle", "bob /ee toggle", "bob glide", "bob move 0 70 0");
        assertTrue(out.contains("Elytra effects on."));
        assertTrue(out.contains("bob chat §bHave a nice flight!"));
        // A new pilot gets the config's default flying particle with density 1.
        assertTrue(out.contains("particle FIREWORKS_SPARK x1 "));
        assertTrue(server.run("bob /ee toggle").contains("Elytra effects off."));
    }

    @Test
    void toolGivesTheTrickToolAndTakesItBack() throws Exception {
        String out = start().run("join bob ee.tool", "bob /ee tool", "bob inv");
        assertTrue(out.contains("You got the Trick tool."));
        assertTrue(out.contains("slot 0: FEATHER §b§lTrick tool [§6You are gonna rock the sky braah!, §dHow to use it: /ee tips]"));
        out = server.run("bob /ee tool", "bob inv");
        assertTrue(out.contains("The Trick tool was taken back."));
        // A second /ee tool removes the feather again, so the inventory no longer lists it.
        assertFalse(out.contains("FEATHER"));
    }

    @Test
    void menuOpensTheFirstPageOfTrails() throws Exception {
        String out = start().run("join bob ee.menu", "bob /ee menu");
        assertTrue(out.contains("bob opens \"§5§lElytra trails\""));
        assertTrue(out.contains("slot 1: BARRIER §eBarrier [§dNo permission!]"));
        assertTrue(out.contains("slot 36: SUGAR §aLow density"));
        assertTrue(out.contains("slot 49: BARRIER §cClose"));
        // The first page lists 28 trails plus six other items, 34 slots in all, among them the
        // density and close slots checked above.
        assertEquals(28 + 3 + 3, count(out, "  slot "));
    }

    @Test
    void menuClicksChooseATrailOrADensityOrTurnThePage() throws Exception {
        start().run("join amy ee.menu ee.trail.flame", "amy /ee menu");
        String out = server.run("amy click 50");
        // Slot 50 turns to the second page, which holds 17 trails and the same six other items;
        // slot 48 turns back to the first page.
        assertEquals(17 + 3 + 3, count(out, "  slot "));
        assertTrue(out.contains("slot 21: WATER_BUCKET §eWater Wake"));
        assertEquals(28 + 3 + 3, count(server.run("amy click 48"), "  slot "));
        assertTrue(server.run("amy click 19").contains("Your trail is now §eFlame !"));
        // Slot 1 shows a barrier for a trail amy lacks permission for, and clicking it refuses and
        // closes the menu.
        out = server.run("amy /ee menu", "amy click 1");
        assertTrue(out.contains("You don't have permission to do that."));
        assertTrue(out.contains("amy closes the inventory"));
        assertTrue(server.run("amy /ee menu", "amy click 44").contains("Your trail density is now 15 !"));
        assertTrue(server.run("amy /ee menu", "amy click 49").contains("amy closes the inventory"));
        // The Flame trail and density 15 chosen above both show up in the particles she spawns.
        assertTrue(server.run("amy glide", "amy move 0 70 0").contains("particle FLAME x15 "));
    }

    @Test
    void tipsGivesTheTips() throws Exception {
        assertTrue(start().run("join bob", "bob /ee tips").contains("§7Launch: wear an elytra"));
    }

    @Test
    void equipAndUnequipTheElytra() throws Exception {
        // The second equip finds the chestplate slot already taken by the elytra.
        String out = start().run("join bob ee.equip", "bob /ee equip", "bob inv", "bob /ee equip");
        assertTrue(out.contains("Elytra equipped."));
        assertTrue(out.contains("bob chestplate ELYTRA unbreakable"));
        assertTrue(out.contains("Your chestplate slot is not empty."));
        // Unequip empties the slot, so the second unequip finds no elytra.
        out = server.run("bob /ee unequip", "bob inv", "bob /ee unequip");
        assertTrue(out.contains("Elytra unequipped."));
        assertTrue(out.contains("bob chestplate null"));
        assertTrue(out.contains("You don't have an elytra."));
    }

    @Test
    void toggleallDoesWhatThePermissionsAllow() throws Exception {
        // Bob holds all three permissions, so toggleall equips, toggles and gives the tool; amy
        // has only ee.toggle, so she gets the effects but no elytra and no feather.
        String out = start().run("join bob ee.equip ee.toggle ee.tool", "bob /ee toggleall", "bob inv");
        assertTrue(out.contains("bob chestplate ELYTRA"));
        assertTrue(out.contains("Elytra effects on."));
        assertTrue(out.contains("slot 0: FEATHER"));
        out = server.run("join amy ee.toggle", "amy /ee toggleall", "amy inv");
        assertTrue(out.contains("Elytra effects on."));
        assertTrue(out.contains("amy chestplate null"));
        assertFalse(out.contains("FEATHER"));
    }

    @Test
    void flymsgAndLandmsgSetThePlayersMessages() throws Exception {
        // The bare flymsg and landmsg print their usage; the landing message comes when the second
        // glide line ends the flight.
        String out = start().run("join bob ee.toggle ee.flymsg ee.landMsg", "bob /ee flymsg", "bob /ee landmsg",
                "bob /ee flymsg &aUp we go", "bob /ee landmsg Down", "bob /ee toggle", "bob glide", "bob move 0 70 0", "bob move 0 71 0", "bob glide");
        assertTrue(out.contains("/ee flymsg <Text>"));
        assertTrue(out.contains("/ee landmsg <Text>"));
        assertTrue(out.contains("bob chat §aUp we go"));
        assertTrue(out.contains("bob chat Down"));
    }

    @Test
    void refusalsWithoutPermissionAndFromTheConsole() throws Exception {
        start().run("join bob");
        // Bob joined with no permission, so each subcommand that needs one refuses.
        for (String sub : new String[] {"toggle", "tool", "menu", "equip", "unequip", "flymsg a", "landmsg a"})
            assertTrue(server.run("bob /ee " + sub).contains("You don't have permission to do that."), sub);
        // A line with no player name runs as the console, which gets an error and then the usage.
        String out = server.run("/ee toggle");
        assertTrue(out.contains("console §cYou must be a player to use this command!"));
        assertTrue(out.contains("console /ee [toggle|"));
    }

    @Test
    void tabCompletesTheSubcommands() throws Exception {
        start().run("join bob");
        // Only subcommands starting with t are offered, in the plugin's own order; once the first
        // argument is finished nothing more is offered.
        assertTrue(server.run("bob tab /ee t").contains("[toggleall, tool, toggle, tips]"));
        assertTrue(server.run("bob tab /ee ").contains("[toggleall, tool, toggle, equip, unequip, tips, flymsg, landmsg, menu]"));
        assertTrue(server.run("bob tab /ee toggle ").contains("[]"));
    }

    @Test
    void glidingSendsTheMessagesAndSpawnsTheTrailAndTheLanding() throws Exception {
        String out = start().run("join bob op", "bob /ee toggle", "bob glide", "bob move 0 70 0", "bob move 0 65 0", "bob move 0 66 0", "bob glide");
        assertTrue(out.contains("bob chat §bHave a nice flight!"));
        // Three moves give two trail particles, and the landing explosion and sound come at the
        // last position, y 66.
        assertEquals(2, count(out, "particle FIREWORKS_SPARK x1 "));
        assertTrue(out.contains("world particle EXPLOSION_LARGE x20 at 0.00 66.00 0.00"));
        assertTrue(out.contains("world sound ENTITY_FIREWORK_LARGE_BLAST"));
        assertTrue(out.contains("bob chat §aWelcome back on the ground!"));
        // Switching to fly mid-glide interrupts the flight, so only the move before it spawns a
        // trail particle.
        out = server.run("bob glide", "bob move 0 70 0", "bob fly", "bob move 0 71 0", "bob move 0 72 0");
        assertTrue(out.contains("Your flight was interrupted."));
        assertEquals(1, count(out, "particle FIREWORKS_SPARK"));
    }

    @Test
    void flightOfOver3600MovesEndsInNauseaAndWeaknessWhenTheConfigAllows() throws Exception {
        start().run("join bob op", "bob /ee toggle");
        // 3600 moves stay within the limit and 3601 pass it, so only the second flight ends with
        // nausea and weakness.
        for (int moves : new int[] {3600, 3601}) {
            server.run("bob glide");
            for (int i = 0; i < moves; i++) server.run("bob move 0 70 0");
            String out = server.run("bob glide");
            assertEquals(moves > 3600, out.contains("bob effect CONFUSION 300 ticks, amplifier 4"), "" + moves);
            assertEquals(moves > 3600, out.contains("bob effect WEAKNESS 300 ticks, amplifier 4"), "" + moves);
        }
        server.stop();
        // The restarted server reads a config with the bad-effects key set to false, so a
        // 3601-move flight must end with no effect.
        start("config.yml", "Toggle bad effects(Nausea,Weakness) after a longer flight: false\n").run("join bob op", "bob /ee toggle", "bob glide");
        for (int i = 0; i < 3601; i++) server.run("bob move 0 70 0");
        assertFalse(server.run("bob glide").contains("effect"));
    }

    @Test
    void sneakingLookingUpChargesTheLaunchWithACooldown() throws Exception {
        start().run("join bob ee.equip ee.toggle ee.launch", "bob /ee equip", "bob /ee toggle", "bob look -90");
        String out = server.run("bob sneak");
        // Sleeps so the charge builds between the two sneaks; looking straight up, the second
        // sneak releases a launch of velocity (0, 1, 0).
        Thread.sleep(1100);
        out += server.run("bob sneak");
        assertTrue(out.contains("bob action_bar §cLaunch power: §7||"));
        assertTrue(out.contains("bob velocity -0.00 1.00 0.00"));
        assertTrue(out.contains("world sound ENTITY_SHULKER_TELEPORT"));
        // Sneaking again at once starts no charge and no launch, because the cooldown is running.
        out = server.run("bob sneak", "bob sneak");
        assertFalse(out.contains("Launch power"));
        assertFalse(out.contains("velocity"));
        server.run("join amy ee.equip ee.toggle", "amy /ee equip", "amy /ee toggle", "amy look -90");
        // Without ee.launch, amy's sneak starts no charge.
        assertFalse(server.run("amy sneak").contains("Launch power"));
        // one player's launch leaves another's charge running
        for (String name : new String[] {"cid", "dan"})
            server.run("join " + name + " ee.equip ee.toggle ee.launch", name + " /ee equip", name + " /ee toggle", name + " look -90", name + " sneak");
        // Cid releases while dan keeps charging; dan's bar still grows after the wait, so one
        // launch does not cancel another player's charge.
        server.run("cid sneak");
        Thread.sleep(1100);
        assertTrue(server.run().contains("dan action_bar §cLaunch power: §7|| ||"));
    }

    @Test
    void trickToolBoostsStopsAndSpinsInFlightAndOpensTheMenuOnTheGround() throws Exception {
        start().run("join bob ee.tool ee.menu", "bob /ee tool", "bob look 0 90", "bob glide", "bob move 0 70 0");
        // Right-click in flight sets a boost velocity, and left-click stops him dead.
        assertTrue(server.run("bob right").contains("bob velocity -0.80 0.80 0.00"));
        assertTrue(server.run("bob left").contains("bob velocity -0.00 0.00 0.00"));
        // The first sneak in flight does nothing visible; the second teleports him in place with
        // yaw 270.
        assertFalse(server.run("bob sneak").contains("teleport"));
        assertTrue(server.run("bob sneak").contains("bob teleport 0.00 70.00 0.00 yaw 270.0"));
        // Once the glide has ended, right-click opens the menu instead of boosting.
        assertTrue(server.run("bob glide", "bob right").contains("bob opens"));
        // a plain feather, with no lore, is no Trick tool
        server.registerEvents(new PlainFeather(), server.plugin);
        server.run("join amy ee.tool ee.menu");
        assertEquals("", server.run("amy right"));
    }

    // Puts a plain feather in the hand of each player who joins
    public static class PlainFeather implements Listener {
        @EventHandler
        public void onJoin(PlayerJoinEvent event) {
            event.getPlayer().getInventory().addItem(new ItemStack(Material.FEATHER));
        }
    }

    @Test
    void updateCheckTellsTheOperatorsOfANewerVersion() throws Exception {
        // A version newer than the plugin's, read through the file URI that the config names.
        write("version.txt", "9.9\n");
        start("config.yml", "Update check URL: " + data("version.txt").toURI() + "\n");
        assertTrue(server.run("join bob op").contains("A newer version of ElytraEffects is available!"));
        // Only operators are told, and amy is not one.
        assertFalse(server.run("join amy").contains("newer version"));
        server.stop();
        // A URI to a missing file gives no notice, and the join still goes through.
        start("config.yml", "Update check URL: " + data("missing.txt").toURI() + "\n");
        assertFalse(server.run("join bob op").contains("newer version"));
    }

    @Test
    void startFromAnOlderInstallMovesTheOldKeysAndRenamesMessages() throws Exception {
        // An old-style config at Version 1.0 with the old particle keys, an old messages.yml and
        // an empty pilots.json.
        start("config.yml", "Version: 1.0\nList with particles: [FLAME]\nParticle for flying: HEART\nParticle for landing: LAVA\n",
                "messages.yml", "old: true\n", "pilots.json", "");
        String config = read("config.yml");
        assertTrue(config.contains("Default particle for flying: HEART"));
        assertTrue(config.contains("Default particle for landing: LAVA"));
        assertTrue(config.contains("Version: 1.6"));
        assertFalse(config.contains("List with particles"));
        assertFalse(config.contains("Particle for flying:"));
        assertFalse(data("messages.yml").exists());
        // The old messages file is kept under a new name rather than deleted.
        assertTrue(data("messages(old-now using the lang system-delete it).yml").exists());
        assertTrue(server.run("join bob op", "bob /ee toggle", "bob glide", "bob move 0 70 0").contains("particle HEART x1 "));
    }

    @Test
    void eachLanguageLoadsItsFileAndAnyOtherEnglish() throws Exception {
        // XX is no known language, so it falls back to English.
        String[][] languages = {{"EN", "Elytra effects on."}, {"DA", "Elytra-effekter til."}, {"BG", "Ефектите на елитрата са включени."}, {"XX", "Elytra effects on."}};
        for (String[] language : languages) {
            start("config.yml", "Language: " + language[0] + "\n");
            assertTrue(server.run("join bob op", "bob /ee toggle").contains(language[1]), language[0]);
            server.stop();
            // Nulled so the next start and the after-each hook do not stop this server again.
            server = null;
        }
    }

    @Test
    void theServersVersionPicksTheActionBarAndTheUnbreakableElytra() throws Exception {
        // The version string, set through server.version before start, picks the action bar class
        // and how equip makes the elytra last: 1.9 and 1.10 mark it unbreakable, while 1.11 gives
        // DURABILITY 100.
        String[][] versions = {{"git-Spigot (MC: 1.9.4)", "unbreakable"}, {"git-Spigot (MC: 1.10.2)", "unbreakable"}, {"git-Bukkit (MC: 1.11.2)", "DURABILITY 100"}};
        Class<?>[] actionbars = {HotbarMessage1_9.class, HotbarMessage1_10.class, HotbarMessage1_11.class};
        for (int i = 0; i < versions.length; i++) {
            System.setProperty("server.version", versions[i][0]);
            start();
            // Reads actionbar straight from Main to check which subclass start chose.
            assertEquals(actionbars[i], ((Main) server.plugin).actionbar.getClass());
            assertTrue(server.run("join bob op", "bob /ee equip", "bob inv").contains("bob chestplate ELYTRA " + versions[i][1]), versions[i][0]);
            server.stop();
            server = null;
        }
    }
}
