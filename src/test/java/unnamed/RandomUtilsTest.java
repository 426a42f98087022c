/*
 * Samples randomInt and randomLong 2000 times to check that the upper bound is left out and that
 * values reach both signs and the top of the range.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomUtilsTest {
    @Test
    public void randomValuesRunFromMinUpToMaxLessOne() {
        boolean below = false, above = false, high = false;
        for (int i = 0; i < 2000; i++) {
            int value = RandomUtils.randomInt(-10, 10);
            // randomInt(-10, 10) gives -10 up to 9.
            assertTrue(String.valueOf(value), value >= -10 && value <= 9);
            below |= value < 0;
            above |= value > 0;
            long ticks = RandomUtils.randomLong(900L, 2700L);
            assertTrue(String.valueOf(ticks), ticks >= 900L && ticks <= 2699L);
            high |= ticks > 2600L;
        }
        assertTrue(below && above && high);
        // A range with one value, 0 to 1, can only give 0.
        assertTrue(RandomUtils.randomInt(0, 1) == 0);
    }
}
