/*
 * Each test builds a fresh Game with a loaded test level, presses keys the way GameView does and
 * renders frames, then checks the hero, the engine state, the inventory menu or the clock.
 * GameSettings and GameClock are static, so the hour, deltaTime and tick count that a test sets
 * stay for later tests unless Game's constructor resets them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/** The jobs a player does, through a GameEngine built and driven as GameScreen does it. */
public class GameEngineTest {
    private Game game;

    /**
     * A new Game per test resets the keys and loads test.samb into a new engine, so the hero and
     * menu state of one test does not reach the next.
     */
    @Before
    public void build() throws Exception {
        game = new Game();
    }

    @Test
    public void walkMovesAndAnimatesTheHeroAndTheCameraFollows() throws Exception {
        Player hero = game.hero();
        float x = hero.x;
        int screenX = hero.getX();
        // Key -4 moves the hero right, so hero.x grows while it is held.
        game.press(-4);
        game.frames(10);
        assertTrue(hero.x > x);
        assertTrue(hero.stamina < 1f);
        // While the hero moves this way, the walk animation stays within frames 8 to 11.
        assertTrue(hero.getFrame() >= 8 && hero.getFrame() <= 11);
        // The camera follows, so the hero's screen x stays within one pixel of where it was,
        // although its world x grew.
        assertEquals(screenX, hero.getX(), 1);
        game.release(-4);
        float tired = hero.stamina;
        // Once released, the hero turns idle and stamina starts to grow back.
        game.frames(5);
        assertEquals(Player.MODE_IDLE, hero.mode);
        assertTrue(hero.stamina > tired);
    }

    @Test
    public void numberKeysRunWhileStaminaLastsThenWalk() throws Exception {
        Player hero = game.hero();
        float x = hero.x;
        float deltaTime = GameSettings.deltaTime;
        // KEY_NUM6 runs in the same direction in which -4 walks.
        game.press(Canvas.KEY_NUM6);
        game.frames(1);
        assertEquals(Player.MODE_RUN, hero.mode);
        // moveStep is the distance of the last update: moveSpeed times stamina times boostFactor
        // times deltaTime.
        assertEquals(hero.moveSpeed * hero.stamina * hero.boostFactor * deltaTime, hero.moveStep, 1e-4f);
        assertTrue(hero.x > x);
        // Stamina 0.24 is too low to run; the update that drops to a walk does not move the hero,
        // so the check on x waits two more frames.
        hero.stamina = 0.24f;
        game.frames(2);
        assertEquals(Player.MODE_WALK, hero.mode);
        x = hero.x;
        game.frames(2);
        assertTrue(hero.x > x);
    }

    @Test
    public void poundPausesWithTheClockStoppedAndResumes() throws Exception {
        // KEY_POUND toggles between pause and running.
        game.press(Canvas.KEY_POUND);
        game.frames(1);
        assertEquals(GameEngine.GAME_STATE_PAUSE, game.engine.state);
        long ticks = GameClock.totalTicks;
        // While paused the frames do not advance the clock, so backdating it by 100 ticks leaves
        // totalTicks unchanged.
        Game.passTicks(100);
        game.frames(2);
        assertEquals(ticks, GameClock.totalTicks);
        game.press(Canvas.KEY_POUND);
        game.frames(1);
        assertEquals(GameEngine.GAME_STATE_RUNNING, game.engine.state);
        // After resuming, the same backdating brings at least 100 ticks on the next frame.
        Game.passTicks(100);
        game.frames(1);
        assertTrue(GameClock.totalTicks >= ticks + 100);
    }

    @Test
    public void inventoryGivesWaterAndLightsACampfire() throws Exception {
        Player hero = game.hero();
        // Key -6 opens the inventory menu; pressing it again later closes it.
        game.press(-6);
        game.frames(1);
        assertEquals(GameEngine.GAME_STATE_MENU, game.engine.state);
        // The needs are set mid-range so the water's effect shows: thirst goes from 0.5 to 0.4 and
        // stamina from 0.5 to 0.55.
        hero.thirst = 0.5f;
        hero.stamina = 0.5f;
        // In the menu, -4 moves the selection from the matches to the next item, the water, and -5
        // uses the selected item.
        game.press(-4);
        game.frames(1);
        game.press(-5);
        game.frames(1);
        assertEquals(0.4f, hero.thirst, 1e-6f);
        assertEquals(0.55f, hero.stamina, 1e-6f);
        assertEquals(1, hero.inventory.items.size());
        // The selection steps back to the matches
        game.press(-5);
        game.frames(1);
        assertEquals(0, hero.inventory.items.size());
        Actor fire = game.fire();
        // The fire is set within 10 pixels of the hero's x and below its y.
        assertTrue(Math.abs(fire.x - hero.x) <= 10 && fire.y > hero.y);
        // Nothing is left: the fire key changes nothing and the panel says so
        game.press(-5);
        game.frames(1);
        // Six objects means the level's five plus the one fire; using an empty inventory adds
        // none.
        assertEquals(6, game.objects().length);
        // The menu's selection box holds the empty text as its first line.
        assertEquals("Пусто", ((String[]) Game.field(Game.field(Game.field(game.engine, "menu"), "selectionBox"),
                "lines"))[0]);
        game.press(-6);
        game.frames(1);
        assertEquals(GameEngine.GAME_STATE_RUNNING, game.engine.state);
    }

    @Test
    public void usingAnItemOnTheFirstSlotOfAPageMovesTheFrameBackAPage() throws Exception {
        // Three waters join the two starting items, making five items in all.
        for (int i = 0; i < 3; i++) {
            game.hero().inventory.items.addElement(new WaterItem());
        }
        game.press(-6);
        game.frames(1);
        // Four steps right select item 4, the first slot of the next page; using it sends the
        // selection back to item 3, in slot 3, with scrollOffset back at 0.
        for (int i = 0; i < 4; i++) {
            game.press(-4);
            game.frames(1);
        }
        game.press(-5);
        game.frames(1);
        Object menu = Game.field(game.engine, "menu");
        assertEquals(Integer.valueOf(3), Game.field(menu, "selectedIndex"));
        assertEquals(Integer.valueOf(3), Game.field(menu, "selectedSlot"));
        assertEquals(Integer.valueOf(0), Game.field(menu, "scrollOffset"));
    }

    @Test
    public void clockGrowsTheNeedsAndAcidRainHurts() throws Exception {
        Player hero = game.hero();
        // From 16:00:00, 61 backdated ticks bring the clock to 16:01:01, since one tick is one
        // second, and the needs rise above zero.
        GameClock.hours = 16;
        GameClock.minutes = 0;
        GameClock.seconds = 0;
        Game.passTicks(61);
        game.frames(1);
        assertEquals("16:01", GameClock.timeText);
        assertTrue(hero.thirst > 0 && hero.hunger > 0 && hero.cold > 0 && hero.fatigue > 0);
        // Health falls only under acid rain, which comes by chance
        float health = hero.health;
        // deltaTime is fixed at 1 and the world is updated directly while totalTicks is stepped by
        // hand, so up to 300000 updates give acid rain its chance without real time passing; the
        // loop ends at the first loss of health.
        GameSettings.deltaTime = 1f;
        for (int i = 0; i < 300000 && hero.health == health; i++) {
            GameClock.totalTicks++;
            game.engine.world.update();
        }
        assertTrue(hero.health < health);
    }
}
