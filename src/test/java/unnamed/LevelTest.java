package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        assertEquals(245f, hero.x, 0f);
        hero.placeAt(1, 280);
        game.press(-3);
        game.frames(5);
        assertTrue(hero.x > 0);
    }

    @Test
    public void campfireWarmsHurtsAndBurnsOut() throws Exception {
        Game game = new Game();
        Player hero = game.hero();
        Fire fire = new Fire();
        fire.placeAt(hero.x, hero.y + 30);
        game.engine.world.addObject(fire);
        hero.sway = 0.5f;
        float health = hero.velocityY;
        game.frames(3);
        assertTrue(hero.sway < 0.5f);
        assertTrue(hero.velocityY < health);
        GameClock.totalTicks += 800;
        game.frames(2);
        assertNull(game.fire());
        assertEquals(5, game.objects().length);
    }
}
