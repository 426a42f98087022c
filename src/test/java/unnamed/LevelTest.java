/*
 * Checks Level's handling of the hero: it is pushed out of objects and kept on the map, a campfire
 * warms and hurts it and then burns out, expired objects are removed from the list, and the hero
 * is drawn when no objects are left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LevelTest {
    @Test
    public void heroIsPushedOutOfObjectsAndKeptInsideTheMap() throws Exception {
        Game game = new Game();
        Player hero = game.hero();
        // Feet inside the tree at 250,200, whose box runs from x 246 to 286, while facing right
        hero.placeAt(256, 215);
        hero.setAction((byte) 4);
        game.frames(1);
        // The hero is pushed back to x 245, one pixel left of the tree box's edge at 246.
        assertEquals(245f, hero.x, 0f);
        // At x 1, five frames of key -3 toward the left edge must not take x to 0 or below.
        hero.placeAt(1, 280);
        game.press(-3);
        game.frames(5);
        assertTrue(hero.x > 0);
    }

    @Test
    public void campfireWarmsHurtsAndBurnsOut() throws Exception {
        Game game = new Game();
        Player hero = game.hero();
        // A fire 30 pixels below the hero is close enough to lower its cold from 0.5 and take
        // health within three frames.
        Fire fire = new Fire();
        fire.placeAt(hero.x, hero.y + 30);
        game.engine.world.addObject(fire);
        hero.cold = 0.5f;
        float health = hero.health;
        game.frames(3);
        assertTrue(hero.cold < 0.5f);
        assertTrue(hero.health < health);
        // Skipping 800 ticks outlasts the fire, so within two frames it is gone and the level's
        // five objects are left.
        GameClock.totalTicks += 800;
        game.frames(2);
        assertNull(game.fire());
        assertEquals(5, game.objects().length);
    }

    @Test
    public void expiredObjectsLeaveAndTheOthersStayOnce() throws Exception {
        Game game = new Game();
        // Fifteen fires after the level's five objects make twenty; every object at an even index
        // is then marked expired.
        for (int i = 0; i < 15; i++) {
            Fire fire = new Fire();
            fire.placeAt(40 * i, 600);
            game.engine.world.addObject(fire);
        }
        Actor[] objects = game.objects();
        for (int i = 0; i < 20; i += 2) {
            objects[i].expired = true;
        }
        // One update drops the ten expired objects and keeps the other ten in their order, each
        // only once.
        game.engine.world.update();
        Actor[] left = game.objects();
        assertEquals(10, left.length);
        for (int i = 0; i < 10; i++) {
            assertTrue(left[i] == objects[2 * i + 1]);
        }
    }

    @Test
    public void heroIsPaintedOnAMapWithNoObjects() throws Exception {
        Game game = new Game();
        // objectCount is private; setting it to 0 makes render see no objects, while the hero is
        // still drawn.
        Field count = Level.class.getDeclaredField("objectCount");
        count.setAccessible(true);
        count.setInt(game.engine.world, 0);
        Image image = Image.createImage(GameSettings.screenWidth, GameSettings.screenHeight);
        game.engine.world.render(image.getGraphics());
        Player hero = game.hero();
        int[] row = new int[hero.width];
        // One row of pixels across the hero, at half its height, is read back from the image.
        image.getRGB(row, 0, hero.width, hero.getX(), hero.getY() + hero.halfHeight, hero.width, 1);
        // The hero's picture is blue, the grass under it green; a rain drop may cover a pixel
        int blue = 0;
        for (int i = 0; i < row.length; i++) {
            // Counts pixels whose blue byte is above the green byte; more than half of the row
            // must be so.
            blue += (row[i] & 0xff) > (row[i] >> 8 & 0xff) ? 1 : 0;
        }
        assertTrue(blue > row.length / 2);
    }
}
