package unnamed;

import java.util.Vector;

public final class Ticker {
    public Vector items = new Vector(20);
    public float totalWidth;

    public Ticker() {
        tryAdd(new MatchesItem());
        tryAdd(new WaterItem());
    }

    /**
     * Accepts an item only while the total width minus 10 stays below 30; rejected items are
     * dropped.
     */
    private boolean tryAdd(TickerItem newItem) {
        if (this.totalWidth + newItem.width - 10.0F < 30.0F) {
            this.items.addElement(newItem);
            this.totalWidth += newItem.width;
            return true;
        }
        return false;
    }

    /**
     * Out-of-range or missing entries give a fixed placeholder text.
     */
    public final String getText(int index) {
        if (index < this.items.size() && !this.items.isEmpty() && this.items.elementAt(index) != null) {
            TickerItem item;
            return (item = (TickerItem) this.items.elementAt(index)).text;
        }
        return "Пусто";
    }
}
