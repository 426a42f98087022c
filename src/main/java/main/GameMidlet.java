/*
 * Runs the MIDlet lifecycle. startApp stores the running instance, gives the Display to
 * GameSettings and calls startGame. startGame builds and initializes the GameScreen once, starts
 * its level, starts the render thread once and shows the screen. pauseApp switches the engine into
 * its pause state, and exitGame ends the application through destroyApp(true).
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameSettings;

/**
 * Приложение. Точка входа
 */
public class GameMidlet extends MIDlet {
    private static GameMidlet instance;
    private GameScreen gameScreen;
    private Thread gameThread;

    @Override
    public void startApp() {
        instance = this;
        // This must be set before startGame, which shows the screen through GameSettings.display.
        GameSettings.display = Display.getDisplay(this);
        startGame();
    }

    @Override
    public void pauseApp() {
        gameScreen.pause();
    }

    @Override
    public void destroyApp(boolean unconditional) {
        if (unconditional) {
            gameScreen = null;
            notifyDestroyed();
        } else {
            GameSettings.display.setCurrent(null);
        }
    }

    public static GameMidlet getInstance() {
        return instance;
    }

    public void exitGame() {
        destroyApp(true);
    }

    public void startGame() {
        if (gameScreen == null) {
            gameScreen = new GameScreen();
            gameScreen.onInit();
        }
        // This runs on every startGame call, so a resume through startApp reloads the map and sets
        // the engine back to running.
        gameScreen.startLevel();

        // The thread is created and started once; a later call, as startApp after pauseApp, keeps
        // it running.
        if (gameThread == null) {
            gameThread = new Thread(gameScreen);
            gameThread.start();
        }

        GameSettings.display.setCurrent(gameScreen);
    }
}
