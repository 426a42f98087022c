/*
 * Tests the hero's Ticker inventory: its starting items and their texts, the weight limit in
 * tryAdd, and water keeping thirst and stamina within bounds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;

public class TickerTest {
    @Test
    public void itemsAreTakenWhileTheTotalWeightAllowsAndMissingOnesReadEmpty() throws Exception {
        // The hero starts with two items, so index 2 holds none and reads as the empty text.
        Ticker ticker = new Game().hero().inventory;
        assertEquals(2, ticker.items.size());
        assertEquals("Спички. Разжигают костер.", ticker.getText(0));
        assertEquals("Пусто", ticker.getText(2));
        // tryAdd is private and reached by reflection; it returns whether the item was taken.
        Method tryAdd = Ticker.class.getDeclaredMethod("tryAdd", TickerItem.class);
        tryAdd.setAccessible(true);
        TickerItem heavy = new TickerItem();
        // With the two starting items held, weight 40 is refused and 39 taken, so the limit lies
        // between those totals.
        heavy.weight = 40f;
        assertEquals(Boolean.FALSE, tryAdd.invoke(ticker, heavy));
        heavy.weight = 39f;
        assertEquals(Boolean.TRUE, tryAdd.invoke(ticker, heavy));
        assertEquals(3, ticker.items.size());
    }

    @Test
    public void waterKeepsThirstAndStaminaWithinBounds() throws Exception {
        Game game = new Game();
        Player hero = game.hero();
        // Water takes 0.1 thirst and gives 0.05 stamina, so from 0.05 and 0.98 they stop at 0 and
        // 1.
        hero.thirst = 0.05f;
        hero.stamina = 0.98f;
        new WaterItem().apply(game.engine.world);
        assertEquals(0f, hero.thirst, 0f);
        assertEquals(1f, hero.stamina, 0f);
    }
}
