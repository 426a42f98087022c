/*
 * Calls Player.update directly with deltaTime fixed at 10 to check the stamina and distance
 * arithmetic of walking, running and resting, and that sleep leaves fatigue alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerTest {
    @Test
    public void walkingAndRunningDrainStaminaAndRunningFallsBackToWalking() throws Exception {
        Player hero = new Game().hero();
        // A walk update at deltaTime 10 costs 0.002 stamina, 1 to 0.998, and moves the hero 0.8 ×
        // 0.998 × 10, using the stamina after the cost.
        GameSettings.deltaTime = 10f;
        GameSettings.keyCode = -4;
        hero.setAction((byte) 4);
        hero.mode = Player.MODE_WALK;
        float x = hero.x;
        hero.update();
        assertEquals(0.998f, hero.stamina, 1e-6f);
        assertEquals(x + 0.8f * 0.998f * 10f, hero.x, 1e-4f);
        // A slightly negative stamina is clamped to 0, and the hero drops to idle.
        hero.stamina = -0.001f;
        hero.update();
        assertEquals(0f, hero.stamina, 0f);
        assertEquals(Player.MODE_IDLE, hero.mode);

        // Running costs three times as much, 0.006, and goes 2.5 times as far: 0.8 × 0.994 × 2.5 ×
        // 10.
        hero.mode = Player.MODE_RUN;
        hero.stamina = 1f;
        x = hero.x;
        hero.update();
        assertEquals(0.994f, hero.stamina, 1e-6f);
        assertEquals(x + 0.8f * 0.994f * 2.5f * 10f, hero.x, 1e-4f);
        // At 0.24 a run falls back to a walk, and that update leaves x where it was.
        hero.stamina = 0.24f;
        x = hero.x;
        hero.update();
        assertEquals(Player.MODE_WALK, hero.mode);
        assertEquals(x, hero.x, 0f);
    }

    @Test
    public void restingRegrowsStaminaUpToOne() throws Exception {
        Player hero = new Game().hero();
        GameSettings.deltaTime = 10f;
        // With the keys reset by Game, a walking hero turns idle and regains 0.008 at deltaTime
        // 10: 0.5 becomes 0.508.
        hero.mode = Player.MODE_WALK;
        hero.stamina = 0.5f;
        hero.update();
        assertEquals(Player.MODE_IDLE, hero.mode);
        assertEquals(0.508f, hero.stamina, 1e-6f);
        // From 0.999 two resting updates would pass 1, so stamina is capped at exactly 1.
        hero.stamina = 0.999f;
        hero.update();
        hero.update();
        assertEquals(1f, hero.stamina, 0f);
    }

    @Test
    public void sleepDoesNotRaiseFatigue() throws Exception {
        new Game();
        // The hero sleeps while the tick count is not positive
        GameClock.totalTicks = -200;
        Player hero = new Player();
        hero.fatigue = 0.5f;
        hero.mode = Player.MODE_SLEEP;
        // The count stays below zero for this update, so the hero is still asleep and fatigue
        // stays at 0.5.
        GameClock.totalTicks = -100;
        hero.update();
        GameClock.tickMillis = 20;
        assertEquals(Player.MODE_SLEEP, hero.mode);
        assertEquals(0.5f, hero.fatigue, 0f);
    }
}
