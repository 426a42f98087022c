/*
 * Base for HUD elements: a position and a size, plus a paint method that draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Widget {
    public int x;
    public int y;
    public int width;
    public int height;

    public void paint(Graphics graphics) {}
}
