/*
 * Owns the GameEngine and drives it. onInit creates and initializes the engine. startLevel marks
 * it loading, updates GameClock, loads the map and marks it running. run renders and flushes
 * frames forever, sleeping 1 ms between them. onInit must come first, since the other methods use
 * the engine.
 */
package main;

import unnamed.GameClock;
import unnamed.GameEngine;
import unnamed.GameView;
import unnamed.Logger;

/**
 * Экран. Точка входа в цикл
 */
public final class GameScreen extends GameView {
    private GameEngine engine;

    @Override
    public final void onInit() {
        engine = new GameEngine();
        engine.init();
    }

    public final void startLevel() {
        engine.state = GameEngine.GAME_STATE_LOADING;

        GameClock.update();
        Logger.log("Time checked!");

        engine.world.loadMap("test.samb");
        Logger.log("World loaded!");

        Logger.log("Starting game...");
        engine.state = GameEngine.GAME_STATE_RUNNING;
    }

    @Override
    public final void run() {
        for (; ; ) {
            try {
                engine.render(graphics);
                flushGraphics();

                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void pause() {
        engine.state = GameEngine.GAME_STATE_PAUSE;
    }
}
