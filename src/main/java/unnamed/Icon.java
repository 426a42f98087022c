/*
 * Holds an image and screen position; handle does nothing here.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Icon {
    protected Image image;
    protected int x;
    protected int y;

    public void handle(GameEngine engine) {
    }
}
