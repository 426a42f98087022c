/*
 * Full-screen GameCanvas base that writes the screen size and centre into GameSettings when
 * constructed. It tracks keys there too: keyPressed makes the new key current and remembers the
 * one before it, and keyReleased falls back to that one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Холст (экран)
 */
public class GameView extends GameCanvas implements Runnable {
    protected Graphics graphics;

    public GameView() {
        super(false);

        setFullScreenMode(true);

        GameSettings.screenWidth = getWidth();
        GameSettings.screenHeight = getHeight();

        GameSettings.centerX = getWidth() >> 1;
        GameSettings.centerY = getHeight() >> 1;

        hasPointerEvents();

        graphics = getGraphics();
    }

    protected void keyPressed(int keyCode) {
        GameSettings.previousKeyCode = GameSettings.keyCode;
        GameSettings.keyCode = keyCode;
    }

    /**
     * Press 8, press 6, release 6: keyCode returns to 8. If 8 is released first instead,
     * previousKeyCode is cleared and keyCode stays 6 until 6 is released, then becomes 0.
     */
    protected void keyReleased(int keyCode) {
        if (keyCode == GameSettings.previousKeyCode) {
            GameSettings.previousKeyCode = 0;
        }

        if (keyCode == GameSettings.keyCode) {
            GameSettings.keyCode = GameSettings.previousKeyCode;
        }
    }

    protected void pointerPressed(int x, int y) {}

    protected void pointerDragged(int x, int y) {}

    protected void pointerReleased(int pressX, int pressY) {}

    protected void onInit() {}

    @Override
    public void run() {}
}
