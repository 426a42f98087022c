/*
 * Image helpers on the MIDP image API: loading with a drawn placeholder when a resource can't be
 * read, cutting images into sprite cells, scaling alpha, and a box blur. The blur runs boxBlur
 * twice, and each pass writes its output transposed, so the second pass works along the other
 * axis.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageUtil {
    public static final Sprite createSprite(String resName, int cellWidth, int cellHeight) {
        return new Sprite(loadImage(resName), cellWidth, cellHeight);
    }

    /**
     * On any exception, returns a new 32×32 image filled with one color, with the fixed label
     * drawn centered in another using GameSettings.font, so that font must already be loaded.
     */
    public static final Image loadImage(String src) {
        try {
            return Image.createImage(src);
        } catch (Exception e) {
            Image image;
            Graphics g;
            (g = (image = Image.createImage(32, 32)).getGraphics()).setColor(16776960);
            g.fillRect(0, 0, 32, 32);
            // Centers by taking half the text width and half the font height, each via >> 1, from
            // the middle point 16.
            GameSettings.font.drawString("НУЛЛ", g, 16 - (GameSettings.font.getStringWidth("НУЛЛ") >> 1),
                    16 - (GameSettings.font.getHeight() >> 1), -65536);
            return image;
        }
    }

    /**
     * Example: a pixel with alpha 200 and multiplier 0.5 gets alpha 100; fully transparent pixels
     * are left as they are.
     */
    public static final Image applyAlpha(Image img, float multiplier, boolean convert) {
        int width = img.getWidth();
        int height = img.getHeight();
        int[] rgb = new int[width * height];
        img.getRGB(rgb, 0, width, 0, 0, width, height);
        for (int i = 0; i < rgb.length; i++) {
            int alpha = 0xff & rgb[i] >> 24;
            if (alpha != 0) {
                int red = 0xff & rgb[i] >> 16;
                int green = 0xff & rgb[i] >> 8;
                int blue = 0xff & rgb[i];
                int newAlpha = (int) (alpha * multiplier);
                rgb[i] = blue | green << 8 | red << 16 | newAlpha << 24;
            }
        }
        return Image.createRGBImage(rgb, width, height, true);
    }

    public static final Image blur(Image src, int radiusX, int radiusY) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] rgb = new int[width * height];
        src.getRGB(rgb, 0, width, 0, 0, width, height);

        int[] rgb2 = new int[rgb.length];
        // The first pass blurs rows and writes them transposed; the second, with width and height
        // swapped, blurs the original columns and transposes back, so rgb ends in the original
        // layout. Both passes use radius 2.
        rgb2 = boxBlur(rgb, rgb2, width, height, 2);
        rgb = boxBlur(rgb2, rgb, height, width, 2);

        // false ignores alpha, so the result is opaque.
        return Image.createRGBImage(rgb, width, height, false);
    }

    // Horizontal box blur of each row; the result is written transposed into dst
    private static int[] boxBlur(int[] src, int[] dst, int width, int height, int radius) {
        if (radius <= 0)
            return src;
        int max = width - 1;
        int range = radius * 2 + 1;
        // Lookup from a channel sum to its mean: at radius 2 the window is 5 pixels and the table
        // has 5 << 8 = 1280 entries, covering sums up to 5 × 255 = 1275, so divide[1000] is 200.
        int[] divide = new int[range <<= 8];
        int i;
        for (i = 0; i < range; i++)
            divide[i] = i / (radius * 2 + 1);
        int r = 0;
        for (int j = 0; j < height; j++) {
            int index = j;
            int a = 0, b = 0, c = 0, d = 0;
            // Seeds the window for pixel 0; indices outside the row clamp to its edge, so at
            // radius 2 pixel 0 counts three times, plus pixels 1 and 2.
            for (i = -radius; i <= radius; i++) {
                int argb = src[r + ((i < 0) ? 0 : ((i > max) ? max : i))];
                a += argb >>> 24;
                b += argb >> 16 & 0xff;
                c += argb >> 8 & 0xff;
                d += argb & 0xff;
            }
            for (i = 0; i < width; i++) {
                dst[index] = a << 24 | divide[b] << 16 | divide[c] << 8 | divide[d];
                // Slides the window one pixel: adds the pixel entering on the right and removes
                // the one leaving on the left, both clamped to the row.
                int add = ((add = i + radius + 1) > max) ? max : add;
                int sub = ((sub = i - radius) < 0) ? 0 : sub;
                int p1 = src[r + add];
                int p2 = src[r + sub];
                a += (p1 & 0xff000000) - (p2 & 0xff000000) >> 24;
                b += (p1 & 0xff0000) - (p2 & 0xff0000) >> 16;
                c += (p1 & 0xff00) - (p2 & 0xff00) >> 8;
                d += (p1 & 0xff) - (p2 & 0xff);
                // Stepping by height puts pixel i of row j at row i, column j of dst, which is the
                // transpose.
                index += height;
            }
            r += width;
        }
        return dst;
    }
}
