/*
 * Steps RainEffect.update over many ticks to see both plain and acid rain come and go, and checks
 * that the alpha of the overlay's pixels follows the hour.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RainEffectTest {
    @Test
    public void rainAndAcidRainComeAndGo() throws Exception {
        new Game();
        RainEffect weather = new RainEffect();
        weather.init(0, 8);
        int spells = 0, acid = 0;
        // Each change of state into anything but -1 counts as a spell, and each change into 2
        // counts as acid rain; acid rain must appear, and other spells as well.
        byte last = weather.state;
        for (int i = 0; i < 300000; i++) {
            GameClock.totalTicks++;
            weather.update();
            if (weather.state != last) {
                spells += weather.state == -1 ? 0 : 1;
                acid += weather.state == 2 ? 1 : 0;
                last = weather.state;
            }
        }
        assertTrue(acid > 0 && spells > acid);
    }

    @Test
    public void tintFollowsTheHour() throws Exception {
        new Game();
        GameClock.hours = 12;
        RainEffect weather = new RainEffect();
        weather.init(0, 8);
        // pixels is read once by reflection; the later check sees render's work, so render writes
        // into this same array.
        int[] pixels = (int[]) Game.field(weather, "pixels");
        // At noon the first pixel is fully transparent.
        assertEquals(0, pixels[0] >>> 24);
        GameClock.hours = 1;
        GameClock.minutes = 0;
        GameClock.seconds = 0;
        weather.render(Image.createImage(GameSettings.screenWidth, GameSettings.screenHeight).getGraphics());
        // At 01:00 render gives an alpha of (int) (0.45 × 255) = 114.
        assertEquals((int) (0.45f * 255f), pixels[0] >>> 24);
    }
}
