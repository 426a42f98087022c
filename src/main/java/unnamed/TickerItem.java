/*
 * Inventory item with a label, icon and weight; apply does nothing here.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class TickerItem {
    public String text;
    public Image icon;
    public float weight;
    public boolean enabled;

    public void apply(Level level) {
    }
}
