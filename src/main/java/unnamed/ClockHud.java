/*
 * HUD widget that paints a two-frame clock sprite, switching frames at its animation's rate. It
 * writes GameClock.timeText over the sprite in red, 2 and 3 pixels in from the widget's x and y.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ClockHud extends Widget {
    private Sprite clockSprite = ImageUtil.createSprite("/res/gfx/interface/clock_hud.png", 25, 13);
    private Animation animation = new Animation(2);

    public ClockHud() {
        animation.setFrames(new int[]{0, 1});
    }

    public final void paint(Graphics graphics) {
        clockSprite.setFrame(animation.getFrame());
        clockSprite.paint(graphics);

        GameSettings.font.drawString(
                GameClock.timeText, graphics,
                x + 2, y + 3,
                0xFFCC0000
        );
    }
}
