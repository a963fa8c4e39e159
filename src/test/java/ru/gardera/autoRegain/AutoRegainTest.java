/*
 * Drives the AutoRegain plug-in end to end by feeding text lines to an in-process server, then
 * checking what it prints, which blocks end up in the world and which files land under
 * plugins/AutoRegain/regions. Each test starts from an emptied regions folder and a freshly
 * enabled server. type and asConsole clear the shared output buffer first, so each returns only
 * the text its own lines produced. Persistence tests call server.stop to make the plug-in save,
 * then read the files or start a new server that loads them back.
 */
package ru.gardera.autoRegain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Calendar;

import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.gardera.autoRegain.exceptions.RegionLoadException;
import ru.gardera.autoRegain.utils.TimeFormatter;

/** Runs the plug-in in the stand-in server (working folder: target/server), as typed lines. */
class AutoRegainTest {

    /**
     * Relative to the working folder, so these point at the same files the plug-in writes.
     */
    private static final File REGIONS = new File("plugins/AutoRegain/regions");
    private static final File DATA = new File(REGIONS, "regionData.yml");

    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
    /**
     * Everything the server and the senders print lands in the buffer above; autoflush makes each
     * println reach it before it is read back.
     */
    private final PrintStream out = new PrintStream(screen, true);
    private StandInServer server;

    @BeforeEach
    void startWithoutRegions() throws Exception {
        // listFiles gives null while the folder does not exist yet, and deletion goes one level
        // deep, which is enough to drop arena.arr and regionData.yml.
        File[] files = REGIONS.listFiles();
        if (files != null) for (File file : files) file.delete();
        // Started only after the cleanup, so the plug-in enables with no regions.
        server = start();
    }

    private StandInServer start() throws Exception {
        return new StandInServer(out);
    }

    /**
     * The lines run in order against the same server, so a selection or tick count carries over to
     * later lines and later calls.
     */
    private String type(String... lines) throws Exception {
        screen.reset();
        for (String line : lines) server.handle(line);
        return screen.toString();
    }

    /**
     * Sends a command from a sender that is not a player and whose every permission check returns
     * the admin flag; this reaches the player-only and no-permission refusals.
     */
    private String asConsole(boolean admin, String commandLine) {
        screen.reset();
        server.dispatch(new CommandSender() {
            @Override
            public void sendMessage(String message) {
                out.println(message);
            }

            @Override
            public boolean hasPermission(String name) {
                return admin;
            }
        }, commandLine);
        return screen.toString();
    }

    /**
     * Puts STONE and DIRT into the 3 by 2 by 2 box from (0,64,0) to (2,65,1), selects it and
     * creates region arena; the frequency goes in as typed, so "1d 2h" becomes two arguments.
     */
    private String createArena(String frequency) throws Exception {
        return type("set 0 64 0 STONE", "set 1 64 0 DIRT", "//pos1 0 64 0", "//pos2 2 65 1",
                "/ar create arena " + frequency);
    }

    // the commands, the regain task and the blaze rod

    @Test
    void restartKeepsRegions() throws Exception {
        createArena("1h");
        // stop makes the plug-in save, and the new server starts with an empty world, so DIRT at
        // (1,64,0) after the regain can only come from the saved copy.
        server.stop();
        assertTrue(new File(REGIONS, "arena.arr").exists());
        server = start();
        assertTrue(type("/ar list").contains("arena (0,64,0):(2,65,1)"));
        assertEquals("DIRT", type("/ar regain arena", "get 1 64 0").trim());
    }

    @Test
    void createSavesTheSelection() throws Exception {
        // A successful create prints nothing.
        assertEquals("", createArena("1d 2h"));
        assertTrue(AutoRegain.getRegionStorage().hasRegion("arena"));
        assertTrue(new File(REGIONS, "arena.arr").exists());
    }

    @Test
    void regainPastesTheSavedBlocksButNoAir() throws Exception {
        createArena("1h");
        // (0,64,0) held STONE when saved and comes back; (2,65,1) was AIR then, and air is not
        // pasted, so the GLASS placed later stays.
        assertEquals("STONE\nGLASS", type("set 0 64 0 AIR", "set 2 65 1 GLASS", "/ar regain arena",
                "get 0 64 0", "get 2 65 1").trim());
        assertTrue(type("/ar regain nosuch").contains("Region 'nosuch' not found!"));
    }

    @Test
    void removeForgetsTheRegionAndItsFiles() throws Exception {
        createArena("1h");
        assertTrue(type("/ar remove nosuch").contains("Region 'nosuch' not found!"));
        type("/ar remove arena");
        // Saving happens on stop, so the data file is checked only afterwards; the same server
        // still takes lines after that.
        server.stop();
        assertFalse(new File(REGIONS, "arena.arr").exists());
        assertFalse(Files.readString(DATA.toPath()).contains("arena"));
        assertFalse(type("/ar list").contains("arena"));
    }

    @Test
    void infoShowsBoundsPeriodAndLastRegain() throws Exception {
        createArena("1h");
        String info = type("/ar info arena");
        assertTrue(info.contains("arena (0,64,0):(2,65,1)"));
        assertTrue(info.contains("Regains every \u00a761h 0m 0s"));
        assertTrue(info.contains("Last regain \u00a760s"));
    }

    @Test
    void listShowsEveryRegion() throws Exception {
        createArena("1h");
        String list = type("//pos1 10 64 10", "//pos2 11 70 11", "/ar create tower 1h", "/ar list");
        assertTrue(list.contains("arena (0,64,0):(2,65,1)"));
        assertTrue(list.contains("tower (10,64,10):(11,70,11)"));
    }

    @Test
    void helpUnknownCommandAndNoPermission() throws Exception {
        // Help is six lines; an unknown subcommand prints the refusal followed by the same six,
        // seven in all, and autoregain reaches the same command as ar.
        assertEquals(6, type("/ar help").split("\n").length);
        String unknown = type("/autoregain nothing");
        assertTrue(unknown.startsWith("Unknown command!"));
        assertEquals(7, unknown.split("\n").length);
        assertEquals("Unknown command!", type("/ar").split("\n")[0]);
        // Even help is refused for a sender without the permission.
        assertEquals("You have not permission to do this!", asConsole(false, "ar help").trim());
    }

    @Test
    void taskRegainsADueRegionEvery1200Ticks() throws Exception {
        // A zero period makes the region due at once; the short sleep lets the clock move on from
        // the creation time before the task checks it.
        createArena("0m");
        Thread.sleep(2);
        // The task runs every 1200 ticks, so 1199 leave the hole, and the single further tick,
        // reaching 1200 in total, fills it.
        assertEquals("AIR", type("set 1 64 0 AIR", "tick 1199", "get 1 64 0").trim());
        assertEquals("DIRT", type("tick 1", "get 1 64 0").trim());
    }

    @Test
    void blazeRodClickShowsTheRegionOfTheBlock() throws Exception {
        createArena("1h");
        // (1,65,1) lies inside the box; x=3 is one past its maximum of 2.
        assertTrue(type("click 1 65 1").contains("Region \u00a76arena (0,64,0):(2,65,1)"));
        assertEquals("There is no region", type("click 3 64 0").trim());
    }

    // the rules behind them

    @Test
    void timeFormatter() {
        TimeFormatter summed = new TimeFormatter(new String[]{"1d", "2h", "3m"});
        // 86400000 + 7200000 + 180000 = 93780000 ms; a summed period is not a hard time.
        assertEquals(93780000L, summed.getPeriod());
        assertFalse(summed.isHardTime());

        // daily with 3h gives a one-day period that starts today at 03:00.
        TimeFormatter daily = new TimeFormatter(new String[]{"daily", "3h"});
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(daily.getStart());
        assertEquals(86400000L, daily.getPeriod());
        assertTrue(daily.isHardTime());
        assertEquals(3, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, start.get(Calendar.MINUTE));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));

        // Adding 4000 ms to 93780000 adds 4s; 180000 ms shows that leading zero units are dropped
        // but zero seconds are kept.
        assertEquals("1d 2h 3m 4s", TimeFormatter.millisToString(93784000L));
        assertEquals("3m 0s", TimeFormatter.millisToString(180000L));
    }

    @Test
    void createRefusals() throws Exception {
        // Only one corner is set, so there is no selection yet.
        assertTrue(type("//pos1 0 64 0", "/ar create arena 1h").contains("Make a region selection first."));
        createArena("1h");
        assertTrue(asConsole(true, "ar create x 1h").contains("Only players can use this command!"));
        assertTrue(type("/ar create x").contains("Wrong argument format!"));
        // ARENA is refused as existing, so region names match regardless of case.
        assertTrue(type("/ar create ARENA 1h").contains("Region already exists!"));
        // Seconds are not an accepted unit for the period.
        assertTrue(type("/ar create x 5s").contains("Wrong time format!"));
        // The new box touches arena only at block (2,65,1), and that one shared block already
        // counts as an intersection.
        assertTrue(type("//pos1 2 65 1", "//pos2 5 70 5", "/ar create x 1h").contains("intersects with region"));
        // None of the refused creates left a region behind.
        assertFalse(AutoRegain.getRegionStorage().hasRegion("x"));
    }

    @Test
    void sphereSelectionCopiesOnlyItsBlocks() throws Exception {
        // Sphere of radius 1 around (0,64,0): (1,65,1) is at squared distance 3, above 1, so it is
        // neither copied nor pasted.
        type("set 0 64 0 STONE", "set 1 65 1 STONE", "//sel sphere 0 64 0 1", "/ar create ball 1h");
        assertEquals("STONE\nAIR", type("set 0 64 0 AIR", "set 1 65 1 AIR", "/ar regain ball",
                "get 0 64 0", "get 1 65 1").trim());
    }

    @Test
    void storageVersion0IsMigrated() throws Exception {
        createArena("1h");
        server.stop();
        // Old format: no version key and no hardRegainTime, which must be present once the data is
        // saved again.
        Files.writeString(DATA.toPath(), "arena:\n  world: world\n  regainFrequency: 60000\n  lastRegainTime: 0\n");
        server = start();
        assertTrue(type("/ar list").contains("arena (0,64,0):(2,65,1)"));
        server.stop();
        String data = Files.readString(DATA.toPath());
        assertTrue(data.contains("version: 1"));
        assertTrue(data.contains("hardRegainTime: false"));
    }

    @Test
    void sectionMissingAKeyFailsToLoad() throws Exception {
        // lastRegainTime is missing, and the server constructor enables the plug-in, so the load
        // fails inside start.
        Files.writeString(DATA.toPath(), "version: 1\narena:\n  world: world\n  regainFrequency: 60000\n");
        assertThrows(RegionLoadException.class, this::start);
    }

    @Test
    void taskRegainsOneDueRegionPerRunAndLeavesTheOthers() throws Exception {
        type("set 0 64 0 STONE", "set 2 64 0 STONE", "set 4 64 0 STONE",
                "//pos1 0 64 0", "//pos2 0 64 0", "/ar create a 0m", "//pos1 2 64 0", "//pos2 2 64 0",
                "/ar create b 0m", "//pos1 4 64 0", "//pos2 4 64 0", "/ar create c 1h",
                "set 0 64 0 AIR", "set 2 64 0 AIR", "set 4 64 0 AIR");
        Thread.sleep(2);
        // Counts occurrences: "STONE\nAIR\n" split on STONE gives two parts, so 1; exactly one of
        // the two due regions is restored per run, either one.
        assertEquals(1, type("tick 1200", "get 0 64 0", "get 2 64 0").split("STONE").length - 1);
        // The second run restores the other due region, while c, due only in an hour, stays AIR.
        assertEquals("STONE\nSTONE\nAIR", type("tick 1200", "get 0 64 0", "get 2 64 0", "get 4 64 0").trim());
    }
}
