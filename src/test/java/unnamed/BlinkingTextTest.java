/*
 * Checks how BlinkingText.setText splits text: with spaces, each word keeps a trailing space; text
 * with no space stays one entry as given; null leaves it empty.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BlinkingTextTest {
    @Test
    public void textIsSplitIntoWordsEachFollowedByASpace() throws Exception {
        BlinkingText text = new BlinkingText();
        text.setText("Вода. Жажда -10");
        // lines is private, so Game.field reads it by reflection.
        assertArrayEquals(new String[] {"Вода. ", "Жажда ", "-10 "}, (String[]) Game.field(text, "lines"));
        text.setText("Пусто");
        assertArrayEquals(new String[] {"Пусто"}, (String[]) Game.field(text, "lines"));
        text.setText(null);
        assertTrue(text.isEmpty());
    }
}
