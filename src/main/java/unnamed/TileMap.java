/*
 * A TileGrid with the same constructor arguments and no behaviour of its own.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TileMap extends TileGrid {

    public TileMap(Image texture, int columns, int rows, int tileWidth, int tileHeight) {
        super(texture, columns, rows, tileWidth, tileHeight);
    }
}
