package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GameClock;
import unnamed.GameSettings;

/**
 * Starts the real MIDlet as the host does, headless, once for this class (surefire gives each test
 * class its own JVM, since the game's render loop never ends).
 */
public class GameMidletTest {
    /**
     * The game's log, where the emulator's file connection stores it on the host; the tests read
     * it to check what the game wrote.
     */
    static final File LOG = new File(System.getProperty("user.home"), ".microemulator/filesystem/E:/after_log.txt");

    static void startMidlet() throws Exception {
        // The phone's memory card, which MicroEmulator does not make by itself
        LOG.getParentFile().mkdirs();
        // Removes lines left by an earlier run, since the tests check the first and last lines of
        // this file.
        LOG.delete();
        // The system class loader makes the game use the same GameClock and GameSettings statics
        // that these tests read.
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "main.GameMidlet"});
    }

    static List<String> logLines() throws Exception {
        return Files.readAllLines(LOG.toPath(), StandardCharsets.UTF_8);
    }

    /**
     * Gives up after about 5 seconds (500 sleeps of 10 ms) without failing, so each caller asserts
     * on its own afterwards.
     */
    static void waitFor(long ticks) throws Exception {
        long until = GameClock.totalTicks + ticks;
        for (int i = 0; i < 500 && GameClock.totalTicks < until; i++) {
            Thread.sleep(10);
        }
    }

    /**
     * True once two whole frames have been drawn since the call: render sets deltaTime last, after
     * the world's update and drawing, and the render loop swallows what a frame throws.
     */
    static boolean framesDrawn() throws Exception {
        // A frame already under way at the call can end the first round; the second round needs a
        // frame that began after it.
        for (int round = 0; round < 2; round++) {
            // -1 marks "not yet": any finished frame sets deltaTime to 0 or more.
            GameSettings.deltaTime = -1f;
            for (int i = 0; i < 500 && GameSettings.deltaTime < 0; i++) {
                Thread.sleep(10);
            }
        }
        // Only the last round counts: if the first round timed out, the second reset the marker
        // anyway.
        return GameSettings.deltaTime >= 0;
    }

    @BeforeClass
    public static void start() throws Exception {
        startMidlet();
    }

    @Test
    public void startLoadsTheLevelAndDrawsFrames() throws Exception {
        long ticks = GameClock.totalTicks;
        waitFor(5);
        assertTrue(GameSettings.display.getCurrent() instanceof GameScreen);
        // Only frames in the running state advance the clock
        assertTrue(GameClock.totalTicks > ticks);
        assertTrue(framesDrawn());
        assertTrue(GameClock.timeText, GameClock.timeText.matches("\\d\\d:\\d\\d"));
        String log = String.join("\n", logLines());
        assertTrue(log, log.contains("We have 5 objects") && log.contains("Hero created!")
                && log.contains("World loaded!"));
    }

    @Test
    public void logLinesAreDatedAndWrittenThroughTheFileConnection() throws Exception {
        Calendar now = Calendar.getInstance();
        String date = now.get(Calendar.DAY_OF_MONTH) + "-" + (now.get(Calendar.MONTH) + 1) + "-"
                + now.get(Calendar.YEAR) + " ";
        List<String> lines = logLines();
        // Day and month are not zero-padded, with the month counted from 1, then a space.
        assertTrue(lines.get(0), lines.get(0).startsWith(date));
        assertTrue(lines.get(0), lines.get(0).endsWith(" Virtual screen initialized!"));
        assertTrue(lines.toString(), lines.get(lines.size() - 1).endsWith(" Starting game..."));
    }

    @Test
    public void platformPauseStopsTheClockAndStartAppResumes() throws Exception {
        GameMidlet midlet = GameMidlet.getInstance();
        midlet.pauseApp();
        // Lets a frame that was running at the pause finish before the tick count is sampled.
        Thread.sleep(100);
        long ticks = GameClock.totalTicks;
        Thread.sleep(100);
        assertEquals(ticks, GameClock.totalTicks);
        midlet.startApp();
        waitFor(5);
        assertTrue(GameClock.totalTicks > ticks);
        assertTrue(framesDrawn());
    }
}
