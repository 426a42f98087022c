/*
 * Defines a drinkable inventory item that lowers the hero's thirst and raises stamina when
 * applied.
 */
package unnamed;

public final class WaterItem extends TickerItem {
    public WaterItem() {
        this.enabled = true;
        this.icon = ImageUtil.loadImage("/res/gfx/interface/items/flyaga.png");
        this.text = "Вода. Жажда -10, Выносливость +5";
    }

    /**
     * The text's -10 and +5 match 0.1 and 0.05 on the 0 to 1 scale; thirst stops at 0 and stamina
     * at 1.
     */
    public final void apply(Level level) {
        level.hero.thirst -= 0.1f;
        if (level.hero.thirst < 0.0f) {
            level.hero.thirst = 0.0f;
        }
        level.hero.stamina += 0.05f;
        if (level.hero.stamina > 1.0f) {
            level.hero.stamina = 1.0f;
        }
    }
}
