/*
 * Drives GameClock.update by moving lastTickTime back by whole ticks, and checks the carry through
 * seconds, minutes and hours and the zero-padded hours:minutes text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameClockTest {
    @Test
    public void ticksCarryIntoMinutesAndHoursAndTheTextIsHoursColonMinutes() {
        GameClock.hours = 23;
        GameClock.minutes = 59;
        GameClock.seconds = 59;
        long ticks = GameClock.totalTicks;
        // Backdating two ticks from 23:59:59: the first rolls over to 00:00:00, the second gives
        // second 1, and totalTicks grows by 2.
        GameClock.lastTickTime = System.currentTimeMillis() - 2 * GameClock.tickMillis;
        GameClock.update();
        assertEquals(ticks + 2, GameClock.totalTicks);
        assertEquals(1, GameClock.seconds);
        assertEquals("00:00", GameClock.timeText);
        // Right after an update no whole tick has passed, so later calls only rebuild the text
        // from the fields set here.
        GameClock.hours = 9;
        GameClock.minutes = 5;
        GameClock.update();
        assertEquals("09:05", GameClock.timeText);
        GameClock.hours = 12;
        GameClock.minutes = 34;
        GameClock.update();
        assertEquals("12:34", GameClock.timeText);
    }
}
