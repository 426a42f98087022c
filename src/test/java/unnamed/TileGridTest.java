/*
 * Checks that TileGrid.loadCells fills its cells row by row in a grid ten cells wide.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TileGridTest {
    @Test
    public void cellsFillTheGridRowByRow() throws Exception {
        new Game();
        TileGrid grid = new TileGrid(Image.createImage(64, 32), 10, 3, 32, 32);
        int[] cells = new int[30];
        cells[9] = 1;
        cells[23] = 2;
        // In a grid ten wide, index 9 is column 9 of row 0 and index 23 is column 3 of row 2, so
        // getCell takes the column first.
        grid.loadCells(cells);
        assertEquals(1, grid.getCell(9, 0));
        assertEquals(2, grid.getCell(3, 2));
        assertEquals(0, grid.getCell(0, 1));
    }
}
