/*
 * Checks how BitmapFont measures text: glyph widths add up, a space adds four pixels, and a
 * character the font lacks reuses the width of the one before it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BitmapFontTest {
    @Test
    public void stringWidthAddsGlyphWidthsAndFourForASpace() throws Exception {
        // A Game is built first so that GameSettings.font is set up before it is read.
        new Game();
        BitmapFont font = GameSettings.font;
        int a = font.getStringWidth("А");
        int ya = font.getStringWidth("Я");
        assertTrue(a > 0 && ya > 0 && font.getStringWidth("+") > 0);
        assertEquals(a + ya, font.getStringWidth("АЯ"));
        assertEquals(a + 4 + ya, font.getStringWidth("А Я"));
        // A character the font lacks takes the previous one's glyph
        assertEquals(2 * a, font.getStringWidth("А?"));
    }
}
