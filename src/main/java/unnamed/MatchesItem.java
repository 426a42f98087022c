/*
 * Inventory item whose apply adds a new Fire to the level near the hero. The fire's x is −10 to 9
 * pixels from the hero's x, and its y is 2 to 6 pixels below hero.y plus the hero's height.
 */
package unnamed;

public final class MatchesItem extends TickerItem {

    public MatchesItem() {
        // The Ticker takes items while their total weight allows.
        enabled = true;
        weight = 0.005f;
        icon = ImageUtil.loadImage("/res/gfx/interface/items/matches.png");
        text = "Спички. Разжигают костер.";
    }

    @Override
    public final void apply(Level level) {
        Fire fire = new Fire();

        fire.placeAt(level.hero.x + RandomUtils.randomInt(-10, 10),
                level.hero.y + level.hero.height + 2f + RandomUtils.randomInt(0, 5));

        level.addObject(fire);
    }
}
