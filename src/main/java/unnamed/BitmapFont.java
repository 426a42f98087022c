/*
 * Loads a proportional bitmap font from a resource and draws text by copying glyph columns out of
 * one ARGB pixel sheet. loadFont fills the character table, the x offsets and the sheet.
 * drawString and getStringWidth use the same lookup and advance rules, so a measured width matches
 * the drawn one. Color is painted into the sheet in place, so it carries over between calls, and
 * each change of color costs a pass over every pixel.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BitmapFont {
    /**
     * Glyph sheet as ARGB ints, width * height long, so pixel (x, y) sits at y * width + x.
     */
    private int[] pixels;
    private int glyphWidth;
    private int height;
    private int width;
    /**
     * Color currently painted into the sheet's ink pixels; -1 is opaque white as ARGB, so the
     * sheet's own opaque white pixels start out as the ink.
     */
    private int currentColor = -1;
    /**
     * Entry i's glyph starts at column offsets[i] of the sheet.
     */
    private char[] chars;
    private short[] offsets;

    /**
     * Reads, in order, the magic string, a count, that many pairs of char and short x offset, the
     * sheet width and height, then a byte length and that many encoded image bytes. A wrong magic
     * or any exception leaves the fields unset, and the font is returned anyway; exceptions are
     * only printed.
     */
    public static BitmapFont loadFont(String resName) {
        BitmapFont font = new BitmapFont();
        try {
            DataInputStream stream;
            if ((stream = new DataInputStream(BitmapFont.class
                    .getResourceAsStream("/res/fonts/".concat(resName).concat(".aff")))).readUTF()
                            .equals("AFTFF")) {
                int count = stream.readInt();
                font.chars = new char[count];
                font.offsets = new short[count];
                for (int i = 0; i < count; i++) {
                    font.chars[i] = stream.readChar();
                    font.offsets[i] = stream.readShort();
                }
                font.width = stream.readInt();
                font.height = stream.readInt();
                byte[] buffer = new byte[count = stream.readInt()];
                stream.readFully(buffer);
                Image image = Image.createImage(buffer, 0, count);
                font.pixels = new int[font.width * font.height];
                image.getRGB(font.pixels, 0, font.width, 0, 0, font.width, font.height);
            }
            stream.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return font;
    }

    public final void drawString(String text, Graphics g, int x, int y, int color) {
        if (text == null || text.length() == 0)
            return;
        // Recolor the glyph sheet when a different color is requested
        if (color != this.currentColor) {
            // Any pixel equal to the old color takes the new one; every other pixel, transparent
            // ones included, keeps its value.
            for (int i = 0; i < this.pixels.length; i++) {
                if (this.pixels[i] == this.currentColor)
                    this.pixels[i] = color;
            }
            this.currentColor = color;
        }
        int drawX = x;
        int index = 0;
        for (int i = 0; i < text.length(); i++) {
            char chr;
            if ((chr = text.charAt(i)) != ' ') {
                for (int j = 0; j < this.chars.length; j++) {
                    if (this.chars[j] == chr) {
                        index = j;
                        break;
                    }
                }
                // The width comes from the gap to the next offset; the field is only scratch
                // space.
                this.glyphWidth = getGlyphWidth(index);
                // Starting the copy at array offset offsets[index] with scan length width means
                // column offsets[index] of row 0, taking glyphWidth columns over the full height;
                // true keeps the sheet's alpha.
                g.drawRGB(this.pixels, this.offsets[index], this.width, drawX, y, this.glyphWidth, this.height,
                        true);
                // One pixel gap after each glyph; a space advances 4 pixels without drawing
                // anything.
                drawX += this.glyphWidth + 1;
            } else {
                drawX += 4;
            }
        }
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Example: offsets {0, 5, 9} with width 14 give widths 5, 4 and 5; the last glyph runs to the
     * sheet's right edge, so offsets must be stored in ascending order.
     */
    private int getGlyphWidth(int index) {
        if (index < this.offsets.length - 1)
            return this.offsets[index + 1] - this.offsets[index];
        return this.width - this.offsets[index];
    }

    /**
     * Counts each glyph's width with the 1 pixel gap drawString adds after it.
     */
    public final int getStringWidth(String string) {
        int width = 0;
        int index = 0;
        for (int i = 0; i < string.length(); i++) {
            char ch;
            if ((ch = string.charAt(i)) != ' ') {
                for (int j = 0; j < this.chars.length; j++) {
                    if (this.chars[j] == ch) {
                        index = j;
                        break;
                    }
                }
                width += getGlyphWidth(index) + 1;
            } else {
                width += 4;
            }
        }
        return width;
    }
}
