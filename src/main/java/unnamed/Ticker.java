package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Ticker {
    public Vector items = new Vector(20);
    public float totalWeight;

    public Ticker() {
        tryAdd(new MatchesItem());
        tryAdd(new WaterItem());
    }

    /**
     * Accepts an item only while the total weight minus 10 stays below 30; rejected items are
     * dropped.
     */
    private boolean tryAdd(TickerItem newItem) {
        if (this.totalWeight + newItem.weight - 10.0F < 30.0F) {
            this.items.addElement(newItem);
            this.totalWeight += newItem.weight;
            return true;
        }
        return false;
    }

    /**
     * Out-of-range or missing entries give a fixed placeholder text.
     */
    public final String getText(int index) {
        if (index < this.items.size() && !this.items.isEmpty() && this.items.elementAt(index) != null) {
            return ((TickerItem) this.items.elementAt(index)).text;
        }
        return "Пусто";
    }

    public final Image getItemIcon(int index) {
        return ((TickerItem) this.items.elementAt(index)).icon;
    }

    /**
     * Applies the item to the level and takes it out of the inventory; an index with no item does
     * nothing.
     */
    public final void interact(int index, Level level) {
        if (index < this.items.size()) {
            TickerItem item = (TickerItem) this.items.elementAt(index);
            item.apply(level);
            this.items.removeElementAt(index);
            this.totalWeight -= item.weight;
        }
    }
}
