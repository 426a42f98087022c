package unnamed;

import java.io.File;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Test helper: brings up MicroEmulator headless (its launcher, no MIDlet), then builds a GameEngine
 * the way GameScreen does and renders its frames into an image, with keys given as GameView gives
 * them.
 */
final class Game {
    /**
     * Static, so the emulator and the view are set up once per JVM and shared by every test in it.
     */
    private static GameView view;
    GameEngine engine;
    private final Graphics screen;

    Game() throws Exception {
        if (view == null) {
            // The phone's memory card folder, as in GameMidletTest.startMidlet.
            new File(System.getProperty("user.home"), ".microemulator/filesystem/E:").mkdirs();
            // No MIDlet class is named, so only the launcher runs.
            org.microemu.app.Headless.main(new String[] {"--usesystemclassloader"});
            // Fills GameSettings' screen size and centre, as GameScreen's constructor does
            view = new GameView();
        }
        // Key state is static, so a key left held by an earlier test would move this hero.
        GameSettings.resetKeys();
        engine = new GameEngine();
        engine.init();
        GameClock.update();
        engine.world.loadMap("test.samb");
        // Only frames in the running state move the world and the clock.
        engine.state = GameEngine.GAME_STATE_RUNNING;
        screen = Image.createImage(GameSettings.screenWidth, GameSettings.screenHeight).getGraphics();
        // After these frames GameSettings.deltaTime holds a real value, which some tests read
        // before rendering.
        frames(2);
    }

    Player hero() {
        return engine.world.hero;
    }

    /** Renders frames a few milliseconds apart, so that each moves the game by a deltaTime above 0. */
    void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            Thread.sleep(5);
            engine.render(screen);
        }
    }

    void press(int key) {
        view.keyPressed(key);
    }

    void release(int key) {
        view.keyReleased(key);
    }

    /** Moves the game clock's last tick back, as if that many ticks had passed since. */
    static void passTicks(long ticks) {
        // For example, 100 ticks move the last tick back by 100 × tickMillis, and the next update
        // counts all 100.
        GameClock.lastTickTime -= ticks * GameClock.tickMillis;
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    Actor[] objects() throws Exception {
        Actor[] objects = (Actor[]) field(engine.world, "objects");
        // The array can be longer than objectCount; only its first objectCount entries are live.
        Actor[] live = new Actor[((Integer) field(engine.world, "objectCount")).intValue()];
        System.arraycopy(objects, 0, live, 0, live.length);
        return live;
    }

    /** The level's campfire, or null. */
    Fire fire() throws Exception {
        Actor[] objects = objects();
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] instanceof Fire) {
                return (Fire) objects[i];
            }
        }
        return null;
    }
}
