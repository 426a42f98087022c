package unnamed;

public final class Fire extends Actor {
    private long spawnTime;
    private long lifetime;

    public Fire() {
        // Each frame is a 25x25 cell of the sheet; origin -15 and collision size width+30 by
        // height+30 make a box that reaches 15 pixels past the sprite on every side.
        super(ImageUtil.createSprite("/res/gfx/objects/fire.png", 25, 25));
        this.active = false;
        this.originX = -15;
        this.originY = -15;
        this.collisionWidth = width + 30;
        this.collisionHeight = height + 30;
        this.animation = new Animation();
        this.animation.setFrames(new int[] { 0, 1, 2, 3 });
        this.animation.setFps(15);
        this.spawnTime = GameClock.totalTicks;
        // Burns for 650 to 800 clock ticks counted from construction, not from when it is added to
        // a level.
        this.lifetime = RandomUtils.randomInt(650, 800);
    }

    public final void update() {
        setAnimation(this.animation);
        // Burns out once its lifetime has passed; the level then removes it
        if (GameClock.totalTicks > spawnTime + lifetime)
            this.expired = true;
    }

    /**
     * Each contact lowers the hero's cold toward zero and clamps it there, and damages the hero
     * only while the hero's origin point lies within 5 pixels of the fire's sprite
     * rectangle.
     */
    public final void onCollide(Player hero) {
        if (hero.cold > 0)
            hero.cold -= 0.00002D * GameSettings.deltaTime;
        else
            hero.cold = 0;
        if (this.x - (hero.x + hero.originX) < 5
                && (this.y - (hero.y + hero.originY)) < 5
                && (this.x + this.width) - (hero.x + hero.originX) > -5
                && (this.y + this.height) - (hero.y + hero.originY) > -5)
            hero.damage(0.0005F * GameSettings.deltaTime);
    }
}
