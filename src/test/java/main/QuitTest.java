/*
 * Starts the real MIDlet headless through GameMidletTest's helpers, sends the right soft key,
 * waits until MicroEmulator no longer reports it as the current MIDlet, then checks that a log
 * line written afterwards never reaches the log file.
 */
package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.Logger;

public class QuitTest {
    @Test
    public void rightSoftKeyClosesTheLogAndEndsTheMidlet() throws Exception {
        GameMidletTest.startMidlet();
        GameMidletTest.waitFor(5);
        GameMidlet midlet = GameMidlet.getInstance();
        // Key code -7 goes through the display access, so the MIDlet's own key handling runs.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-7);
        // MicroEmulator shows its launcher in place of the ended MIDlet
        for (int i = 0; i < 500 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(10);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        // The quit has closed the log, so this call must neither throw nor add its line to the
        // file.
        Logger.log("after quit");
        assertFalse(String.join("\n", GameMidletTest.logLines()).contains("after quit"));
    }
}
