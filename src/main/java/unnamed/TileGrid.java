/*
 * A TiledLayer filled from a flat row-major array of cell indices. With 10 columns, element 23
 * goes to column 23 mod 10 = 3, row (23 − 3) / 10 = 2.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class TileGrid extends TiledLayer {
    public TileGrid(Image texture, int columns, int rows, int tileWidth, int tileHeight) {
        super(columns, rows, texture, tileWidth, tileHeight);
    }

    public final void loadCells(int[] cellIndices) {
        for (int i = 0; i < cellIndices.length; i++) {
            int x = i % getColumns();
            int y = (i - x) / getColumns();
            setCell(x, y, cellIndices[i]);
        }
    }
}
