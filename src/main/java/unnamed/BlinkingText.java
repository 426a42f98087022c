/*
 * Shows a string as word-wrapped rows inside the widget's rectangle and scrolls them up and down
 * over time. setText splits the text into words. paint lays them out with the shared GameSettings
 * font, clipped to the widget, and moves textY by scrollStep every 50 ms. reset puts the text back
 * at the widget's top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BlinkingText extends Widget {
    private int textY;
    private int textColor = -1;
    public int scrollStep;
    private String[] lines;
    private long lastScroll = System.currentTimeMillis();

    /**
     * Only setText("") gives a first entry of "", because text without spaces is stored unchanged.
     */
    public final boolean isEmpty() {
        if (this.lines == null || this.lines[0].equals(""))
            return true;
        return false;
    }

    /**
     * Example: "go north now" becomes {"go ", "north ", "now "}, while a single word is stored
     * without a trailing space; two spaces in a row give an entry holding one space.
     */
    public final void setText(String text) {
        if (text == null) {
            this.lines = null;
            return;
        }
        int spaces = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ' ')
                spaces++;
        }
        this.lines = new String[spaces + 1];
        int startIndex = 0;
        if (spaces > 0) {
            for (int i = 0; i < this.lines.length - 1; i++) {
                int endIndex = text.indexOf(' ', startIndex);
                this.lines[i] = text.substring(startIndex, endIndex).concat(" ");
                startIndex = endIndex + 1;
            }
            this.lines[spaces] = text.substring(startIndex, text.length()).concat(" ");
        } else {
            this.lines[0] = text;
        }
    }

    public final void setColor(int color) {
        this.textColor = -6710904;
    }

    public final void reset() {
        this.textY = this.y;
    }

    public final void paint(Graphics g) {
        if (this.lines != null) {
            // Text starts 2 pixels below textY, and each wrapped row adds the font height plus 1.
            int textLine = this.textY + 2;
            int linePadding = 8;

            int lineX = this.x;
            g.setClip(this.x, this.y, this.width, this.height);
            for (int i = 0; i < this.lines.length; i++) {
                int width = GameSettings.font.getStringWidth(this.lines[i]);
                // Wraps when this word plus the 8 pixel gap would pass the widget's right edge.
                if (lineX + width + linePadding > this.x + this.width) {
                    lineX = this.x;
                    textLine += GameSettings.font.getHeight() + 1;
                }
                GameSettings.font.drawString(this.lines[i], g, lineX, textLine, this.textColor);
                lineX += width + linePadding;
            }

            // Scroll the text, reversing direction at either end
            if (System.currentTimeMillis() - this.lastScroll > 50L) {
                // Every 50 ms moves the text by scrollStep and flips the sign when it scrolls below
                // its top or its last row is above the bottom, so it bounces.
                if (this.textY > this.y || textLine + GameSettings.font.getHeight() < this.y + this.height)
                    this.scrollStep = -this.scrollStep;
                this.textY += this.scrollStep;
                this.lastScroll = System.currentTimeMillis();
            }
            // Restores a full-screen clip for whatever is drawn afterwards.
            g.setClip(0, 0, GameSettings.screenWidth, GameSettings.screenHeight);
        }
    }
}
