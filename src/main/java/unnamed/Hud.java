/*
 * Draws the in-game HUD into the engine's buffer. It lays down a background image 188 pixels above
 * the bottom edge, two-tone stamina and health bars, and the clock widget. Bars are 60 pixels per
 * unit of the value, so stamina 0.5 draws 30 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Hud extends Icon {
    private ClockHud clock;
    private Image hudBackground = ImageUtil.loadImage("/res/gfx/interface/hud_left_bottom.png");

    public Hud() {
        clock = new ClockHud();
        clock.x = 0;
        clock.y = 0;

        clock.width = 25;
        clock.height = 13;

        x = 0;
        y = 0;
    }

    public final void handle(GameEngine engine) {
        engine.bufferGraphics.drawImage(hudBackground,
                0, GameSettings.screenHeight - 188,
                0);

        engine.bufferGraphics.setColor(0x000088);
        // Each bar is a 3-pixel light row with a 2-pixel dark row directly below it. The stamina
        // band starts 35 pixels above the bottom and the health band 13.
        engine.bufferGraphics.fillRect(24,
                GameSettings.screenHeight - 35,
                (int) (engine.world.hero.stamina * 60), 3);

        engine.bufferGraphics.setColor(0x000055);
        engine.bufferGraphics.fillRect(24,
                GameSettings.screenHeight - 32,
                (int) (engine.world.hero.stamina * 60), 2);

        engine.bufferGraphics.setColor(0x880000);
        // Bar length is health × 60, so a negative health gives a negative width and nothing
        // is drawn.
        engine.bufferGraphics.fillRect(25,
                GameSettings.screenHeight - 13,
                (int) (engine.world.hero.health * 60f), 3);

        engine.bufferGraphics.setColor(0x550000);
        engine.bufferGraphics.fillRect(25,
                GameSettings.screenHeight - 10,
                (int) (engine.world.hero.health * 60f), 2);

        clock.paint(engine.bufferGraphics);
    }
}
