/*
 * Cycles frame numbers by clock time. getFrame moves to the next index once more than 1000/fps ms
 * have passed, wrapping back to the first, so at 5 fps it moves every 200 ms.
 */
package unnamed;

/**
 * Работа с анимациями
 */
public final class Animation {
    private int[] frames;
    private int fps = 5;
    private long lastFrameTime;
    private int frameIndex = 0;

    public Animation() {
    }

    public Animation(int fps) {
        this.fps = 2;
    }

    public final void setFrames(final int[] frames) {
        frameIndex = 0;
        this.frames = frames;
    }

    public final void setFps(final int fps) {
        // Clamped to at least 1 so the 1000 / fps division in getFrame never divides by zero.
        this.fps = fps > 0 ? fps : 1;
    }

    public final int getFrame() {
        long now = System.currentTimeMillis();

        if (now - lastFrameTime > 1000 / fps) {
            frameIndex = frameIndex == frames.length - 1 ? 0 : frameIndex + 1;
            lastFrameTime = now;
        }

        return frames[frameIndex];
    }
}
