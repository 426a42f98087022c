/*
 * Simulates the weather layer: random spells of plain or acid rain, a temperature value, and a
 * dark tint that follows the hour of the game clock. init must run first, since it allocates the
 * screen-sized overlay and loads the images that update checks before starting a spell. update,
 * called per tick, starts a spell only when none is active and more than 1800 ticks have passed
 * since the last one ended, ends it once its duration runs out, and redraws the temperature.
 * render draws the rain images for the active state, refreshes the tint on the hour and lays the
 * tint over the whole screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RainEffect {
    // -1: no rain, 0: rain, 2: acid rain
    public byte state;
    /**
     * ARGB tint covering the whole screen, one int per pixel, drawn by render with alpha blending.
     */
    private int[] pixels;
    private Image rainImage;
    private Image acidImage;
    private Image dropImage;
    /**
     * Length in ticks of the current or last spell; together with lastChangeTime it marks when
     * that spell ends.
     */
    private long duration;
    /**
     * Starting 1800 ticks in the past lets the first rain roll pass the gap check right away,
     * since duration starts at 0.
     */
    private long lastChangeTime = GameClock.totalTicks - 1800L;
    /**
     * Number of streak and drop image pairs drawn per frame during rain.
     */
    private int dropCount;
    public int temperature;

    public final void init(int ignoredCount, int count) {
        // Must be allocated before alpha runs, since alpha fills this array.
        this.pixels = new int[GameSettings.screenWidth * GameSettings.screenHeight];
        // Tint opacity by hour: 0.45 for hours 0 to 2, falling 0.05 per hour to 0 for hours 11 to
        // 15, then rising 0.05 per hour to 0.4 at hour 23. Example: hour 7 gives 0.2, an alpha
        // byte of (int)(0.2 * 255) = 51.
        switch (GameClock.hours) {
            case 0:
            case 1:
            case 2:
                alpha(8, 8, 32, 0.45f);
                break;
            case 3:
                alpha(8, 8, 32, 0.4f);
                break;
            case 4:
                alpha(8, 8, 32, 0.35f);
                break;
            case 5:
                alpha(8, 8, 32, 0.3f);
                break;
            case 6:
                alpha(8, 8, 32, 0.25f);
                break;
            case 7:
                alpha(8, 8, 32, 0.2f);
                break;
            case 8:
                alpha(8, 8, 32, 0.15f);
                break;
            case 9:
                alpha(8, 8, 32, 0.1f);
                break;
            case 10:
                alpha(8, 8, 32, 0.05f);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                alpha(8, 8, 32, 0.0f);
                break;
            case 16:
                alpha(8, 8, 32, 0.05f);
                break;
            case 17:
                alpha(8, 8, 32, 0.1f);
                break;
            case 18:
                alpha(8, 8, 32, 0.15f);
                break;
            case 19:
                alpha(8, 8, 32, 0.2f);
                break;
            case 20:
                alpha(8, 8, 32, 0.25f);
                break;
            case 21:
                alpha(8, 8, 32, 0.3f);
                break;
            case 22:
                alpha(8, 8, 32, 0.35f);
                break;
            case 23:
                alpha(8, 8, 32, 0.4f);
                break;
        }
        // Both kinds are loaded, so update can roll either plain or acid rain; both calls set
        // dropCount to the same count.
        loadImages(0, count);
        loadImages(2, count);
    }

    /**
     * Loads the streak image for the given state code (0 plain, 2 acid) and the shared drop image,
     * each passed through ImageUtil.applyAlpha; other codes load nothing.
     */
    private void loadImages(int type, int count) {
        switch (type) {
            case 0:
                this.dropCount = count;
                this.rainImage = ImageUtil.loadImage("/res/gfx/effects/rain.png");
                this.rainImage = ImageUtil.applyAlpha(this.rainImage, 0.8f, true);
                this.dropImage = ImageUtil.loadImage("/res/gfx/effects/rain_drop.png");
                this.dropImage = ImageUtil.applyAlpha(this.dropImage, 0.5f, true);
                return;
            case 2:
                this.dropCount = count;
                this.acidImage = ImageUtil.loadImage("/res/gfx/effects/rain_acid.png");
                this.acidImage = ImageUtil.applyAlpha(this.acidImage, 1.1f, true);
                this.dropImage = ImageUtil.loadImage("/res/gfx/effects/rain_drop.png");
                this.dropImage = ImageUtil.applyAlpha(this.dropImage, 0.5f, true);
                return;
            default:
                return;
        }
    }

    public final void update() {
        if (this.state == -1) {
            // A spell starts on a small random roll and only if more than 1800 ticks have passed
            // since lastChangeTime + duration, the end of the previous spell; the acid roll below
            // uses a range twice as wide, so it succeeds about half as often. Example: a spell
            // from tick 10000 lasting 1500 ends at 11500, so the next can start only after tick
            // 13300.
            if (this.rainImage != null && RandomUtils.randomInt(0, 5000) <= 2 && GameClock.totalTicks - (this.lastChangeTime + this.duration) > 1800L) {
                this.duration = RandomUtils.randomLong(900L, 2700L);
                this.lastChangeTime = GameClock.totalTicks;
                this.state = 0;
            }
            // Checked after the plain rain roll; if both succeed in one tick, acid rain overwrites
            // it and draws a new duration.
            if (this.acidImage != null && RandomUtils.randomInt(0, 10000) <= 2 && GameClock.totalTicks - (this.lastChangeTime + this.duration) > 1800L) {
                this.duration = RandomUtils.randomLong(900L, 2700L);
                this.lastChangeTime = GameClock.totalTicks;
                this.state = 2;
            }
        }
        // A spell lasts duration ticks, 900 to 2700, counted from lastChangeTime.
        if (GameClock.totalTicks > this.lastChangeTime + this.duration && this.state != -1) {
            // Set after the rolls above, so a new spell can only begin on a later call.
            this.state = -1;
        }
        // Drawn fresh on every call, from randomInt(5, 10) before hour 20 and randomInt(-5, 5)
        // from hour 20 on; plain rain takes up to 2 more off, while acid rain adds no cooling.
        this.temperature = GameClock.hours < 20 ? RandomUtils.randomInt(5, 10) : RandomUtils.randomInt(-5, 5);
        if (this.state == 0) {
            this.temperature -= RandomUtils.randomInt(0, 2);
        }
    }

    public final void render(Graphics g) {
        switch (this.state) {
            case 0:
                // Positions are rolled afresh every frame, so each call scatters dropCount streaks
                // and dropCount drops anew rather than moving them; with no rain nothing is drawn
                // here.
                for (int index = 0; index < this.dropCount; index++) {
                    g.drawImage(this.rainImage, RandomUtils.randomInt(0, GameSettings.screenWidth), RandomUtils.randomInt(0, GameSettings.screenHeight), 0);
                    g.drawImage(this.dropImage, RandomUtils.randomInt(0, GameSettings.screenWidth), RandomUtils.randomInt(0, GameSettings.screenHeight), 0);
                }
                break;
            case 2:
                for (int index = 0; index < this.dropCount; index++) {
                    g.drawImage(this.acidImage, RandomUtils.randomInt(0, GameSettings.screenWidth), RandomUtils.randomInt(0, GameSettings.screenHeight), 0);
                    g.drawImage(this.dropImage, RandomUtils.randomInt(0, GameSettings.screenWidth), RandomUtils.randomInt(0, GameSettings.screenHeight), 0);
                }
                break;
        }
        // refresh the darkness overlay at the start of every hour
        if (GameClock.minutes == 0 && GameClock.seconds == 0) {
            // Same opacity table as init, so the tint only changes on a render call made at
            // exactly minute 0, second 0 of an hour.
            switch (GameClock.hours) {
                case 0:
                case 1:
                case 2:
                    alpha(8, 8, 32, 0.45f);
                    break;
                case 3:
                    alpha(8, 8, 32, 0.4f);
                    break;
                case 4:
                    alpha(8, 8, 32, 0.35f);
                    break;
                case 5:
                    alpha(8, 8, 32, 0.3f);
                    break;
                case 6:
                    alpha(8, 8, 32, 0.25f);
                    break;
                case 7:
                    alpha(8, 8, 32, 0.2f);
                    break;
                case 8:
                    alpha(8, 8, 32, 0.15f);
                    break;
                case 9:
                    alpha(8, 8, 32, 0.1f);
                    break;
                case 10:
                    alpha(8, 8, 32, 0.05f);
                    break;
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    alpha(8, 8, 32, 0.0f);
                    break;
                case 16:
                    alpha(8, 8, 32, 0.05f);
                    break;
                case 17:
                    alpha(8, 8, 32, 0.1f);
                    break;
                case 18:
                    alpha(8, 8, 32, 0.15f);
                    break;
                case 19:
                    alpha(8, 8, 32, 0.2f);
                    break;
                case 20:
                    alpha(8, 8, 32, 0.25f);
                    break;
                case 21:
                    alpha(8, 8, 32, 0.3f);
                    break;
                case 22:
                    alpha(8, 8, 32, 0.35f);
                    break;
                case 23:
                    alpha(8, 8, 32, 0.4f);
                    break;
            }
        }
        // Drawn after the rain so the tint darkens it too; at hours 11 to 15 the overlay is fully
        // transparent but still drawn.
        g.drawRGB(this.pixels, 0, GameSettings.screenWidth, 0, 0, GameSettings.screenWidth, GameSettings.screenHeight, true);
    }

    // fills the overlay with one ARGB color whose opacity is the given fraction
    private void alpha(int red, int green, int blue, float opacity) {
        // Steps by two and writes both entries each pass; every pixel gets the same color.
        for (int pixelIndex = 0; pixelIndex < this.pixels.length; pixelIndex += 2) {
            // Example: opacity 0.45 gives alpha (int)114.75 = 114, so with 8, 8, 32 the color is
            // 0x72080820.
            int color = (((int) (opacity * 255.0f)) << 24) | (red << 16) | (green << 8) | blue;
            this.pixels[pixelIndex + 1] = color;
            this.pixels[pixelIndex] = color;
        }
    }
}
