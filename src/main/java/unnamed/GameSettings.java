/*
 * Static state shared across the game: the Display, the screen size and centre set by GameView,
 * the font, the current and previous key codes, and the per-frame deltaTime.
 */
package unnamed;

import javax.microedition.lcdui.Display;

/**
 * Данные
 */
public final class GameSettings {
    public static Display display;

    public static int screenWidth;
    public static int screenHeight;

    public static int centerX;
    public static int centerY;

    public static BitmapFont font = BitmapFont.loadFont("font");

    public static int keyCode = 0;
    public static int previousKeyCode = 0;

    public static float deltaTime;

    public static void resetKeys() {
        previousKeyCode = 0;
        keyCode = 0;
    }
}
