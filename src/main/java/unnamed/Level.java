/*
 * Loads a tile map with its objects and hero from a binary resource, then updates and draws them
 * each frame. loadMap builds the background, objects, hero and weather. update moves the hero and
 * nearby objects, removes expired ones and resolves collisions. render centers the camera on the
 * hero, sorts objects by base line and paints them with the hero in depth order. render sets the
 * nearHero flags that update reads.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Level {
    /**
     * Map size in pixels: tile count times cell size.
     */
    private int mapWidth;
    private int mapHeight;

    /**
     * Offset added to level coordinates to get screen coordinates; render keeps it at zero or
     * below.
     */
    private float cameraX;
    private float cameraY;

    private TileMap background;
    private RainEffect weather;
    public Player hero;
    /**
     * Only the first objectCount entries are in use.
     */
    private Actor[] objects;
    private int objectCount = 0;

    /**
     * Reads, in order, the magic "AFTMB", the tileset file name, the map width and height in
     * tiles, one byte per tile, the cell width and height, an object count with its entries, then
     * the hero's x and y. Any exception is printed and stops loading, leaving later fields as they
     * were.
     */
    public final void loadMap(String resName) {
        try {
            Logger.log("Getting map file from JAR...");
            DataInputStream stream = new DataInputStream(getClass().getResourceAsStream("/res/maps/".concat(resName)));
            Logger.log("Checking map format...");
            if (stream.readUTF().equals("AFTMB")) {
                Logger.log("Loading tileset...");
                String gfxName = "/res/gfx/tilesets/" + stream.readUTF();
                int mapTileWidth = stream.readInt();
                int mapTileHeight = stream.readInt();
                Logger.log("Filling map array...");
                // Tiles are stored one signed byte each, so values run from -128 to 127.
                int[] tiles = new int[mapTileWidth * mapTileHeight];
                for (int i = 0; i < tiles.length; i++)
                    tiles[i] = stream.readByte();
                int cellW = stream.readInt();
                int cellH = stream.readInt();
                Logger.log("Creating background...");
                background = new TileMap(ImageUtil.loadImage(gfxName), mapTileWidth, mapTileHeight, cellW, cellH);
                background.loadCells(tiles);
                mapWidth = mapTileWidth * cellW;
                mapHeight = mapTileHeight * cellH;
                Logger.log("Loading objects...");
                int objectsCount = stream.readInt();
                Logger.log("We have " + objectsCount + " objects");
                // Starts with room for 10 objects; addObject grows the array by 10 when it fills. A
                // map loaded again, as on startApp after pauseApp, starts empty.
                objects = new Actor[10];
                objectCount = 0;
                for (int i = 0; i < objectsCount; i++) {
                    String entityName;
                    // An env_model entry holds an image name, level position, origin and collision
                    // size; the model is made active, so update pushes the hero out of it.
                    if ((entityName = stream.readUTF()).equals("env_model")) {
                        String modelName = "/res/gfx/objects/" + stream.readUTF();
                        Image image = ImageUtil.loadImage(modelName);
                        AnimatedSprite model = new AnimatedSprite(image);
                        int levelX = stream.readInt();
                        int levelY = stream.readInt();

                        model.originX = stream.readInt();
                        model.originY = stream.readInt();
                        model.collisionWidth = stream.readInt();
                        model.collisionHeight = stream.readInt();
                        model.active = true;
                        model.placeAt(levelX, levelY);

                        this.addObject(model);
                        Logger.log("Entity '" + entityName + "' created!");
                    }
                }
                int heroX = stream.readInt();
                int heroY = stream.readInt();
                Logger.log("Creating hero...");
                hero = new Player();
                // Negative coordinates on both axes mean a random spawn point
                if (heroX < 0 && heroY < 0) {
                    heroX = RandomUtils.randomInt(0, this.mapWidth - hero.width);
                    heroY = RandomUtils.randomInt(0, this.mapHeight - hero.height);
                }
                // Clamps the spawn so the hero fits inside the map: a map 640 wide, a hero 32 wide
                // and heroX 700 give heroX 608.
                if (heroX < 0)
                    heroX = 0;
                if (heroX > mapWidth - hero.width)
                    heroX = mapWidth - hero.width;
                if (heroY < 0)
                    heroY = 0;
                if (heroY > mapHeight - hero.height)
                    heroY = mapHeight - hero.height;
                hero.placeAt(heroX, heroY);
                // Moves the hero one pixel at a time away from each object it lies inside, along
                // each axis where their coordinates differ; an axis with equal coordinates is left
                // alone.
                for (int i = 0; i < this.objectCount; i++) {
                    Actor object;
                    if (hero.x < (object = this.objects[i]).x)
                        while (overlaps(hero, object))
                            hero.translate(-1.0F, 0.0F);
                    if (hero.x > object.x)
                        while (overlaps(hero, object))
                            hero.translate(1.0F, 0.0F);
                    if (hero.y < object.y)
                        while (overlaps(hero, object))
                            hero.translate(0.0F, -1.0F);
                    if (hero.y > object.y)
                        while (overlaps(hero, object))
                            hero.translate(0.0F, 1.0F);
                }
                Logger.log("Hero created!");
            }
            stream.close();
            // Weather is created even when the magic doesn't match.
            Logger.log("Creating weather");
            this.weather = new RainEffect();
            this.weather.init(0, GameSettings.screenWidth / 20);
            Logger.log("Weather created!");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Grows the array by 10 when it is full, nudges the actor out of every object it lies inside,
     * just as loadMap places the hero, then appends it. objects must already exist, so loadMap
     * runs first.
     */
    public final void addObject(Actor actor) {
        if (objectCount == this.objects.length) {
            Actor[] oldObjects = this.objects;
            this.objects = new Actor[objectCount + 10];
            System.arraycopy(oldObjects, 0, this.objects, 0, objectCount);
        }
        for (int i = 0; i < objectCount; i++) {
            Actor object;
            if (actor.x < (object = this.objects[i]).x)
                while (overlaps(actor, object))
                    actor.translate(-1.0F, 0.0F);
            if (actor.x > object.x)
                while (overlaps(actor, object))
                    actor.translate(1.0F, 0.0F);
            if (actor.y < object.y)
                while (overlaps(actor, object))
                    actor.translate(0.0F, -1.0F);
            if (actor.y > object.y)
                while (overlaps(actor, object))
                    actor.translate(0.0F, 1.0F);
        }
        objects[objectCount] = actor;
        objectCount++;
    }

    public final void update() {
        weather.update();
        // Weather state 2 costs the hero a fixed 0.0001 each update, not scaled by deltaTime.
        if (weather.state == 2)
            hero.damage(0.0001f);
        // Below a temperature of 20, coldRate grows with the gap: temperature 5 gives 1.5, and 20
        // or more gives 0.
        hero.coldRate = (weather.temperature < 20) ? (20 - weather.temperature) * 0.1f : 0;
        hero.update();
        // Keeps the hero at least moveStep from each map edge by stepping it back by moveStep
        // whenever it gets that close.
        if (hero.x <= hero.moveStep)
            hero.translate(hero.moveStep, 0.0F);
        if (hero.x + hero.width >= mapWidth - hero.moveStep)
            hero.translate(-hero.moveStep, 0.0F);
        if (hero.y <= hero.moveStep)
            hero.translate(0.0F, hero.moveStep);
        if (hero.y + hero.height >= mapHeight - hero.moveStep)
            hero.translate(0.0F, -hero.moveStep);
        // objectsCount keeps the count from before removal; the loops follow objectCount, which
        // falls as expired objects are dropped and the later ones shift down.
        int objectsCount = objectCount;
        for (int i = 0; i < objectCount; i++) {
            if (objects[i].expired) {
                for (int j = i; j < objectCount - 1; j++)
                    objects[j] = objects[j + 1];
                objectCount--;
                // After exactly ten removals in one update, the array is cut to the live count,
                // which leaves it full, so the next addObject grows it by 10.
                if (objectsCount - objectCount == 10) {
                    Actor[] oldObjects = objects;
                    objects = new Actor[objectCount];
                    System.arraycopy(oldObjects, 0, objects, 0, objectCount);
                }
            }
        }
        for (int i = 0; i < objectCount; i++) {
            Actor object;
            // Only objects flagged nearHero by the last render are updated and tested for collision.
            if ((object = objects[i]).nearHero) {
                object.update();
                // Kind 1 objects are kept off the map edges in the same way as the hero.
                if (object.kind == 1) {
                    if (object.x <= object.moveStep)
                        object.translate(object.moveStep, 0.0F);
                    if (object.x + object.width >= mapWidth - object.moveStep)
                        object.translate(-object.moveStep, 0.0F);
                    if (object.y <= object.moveStep)
                        object.translate(0.0F, object.moveStep);
                    if (object.y + object.height >= mapHeight - object.moveStep)
                        object.translate(0.0F, -object.moveStep);
                }
                // onCollide runs for every overlapping object; only active ones also push the hero
                // out and set collided.
                if (overlaps(hero, object)) {
                    object.onCollide(hero);
                    if (object.active) {
                        hero.collided = true;
                        // Push the hero back against its current action's direction
                        switch (hero.action) {
                            // Action 1 pushes the hero up, 2 down, 3 right and 4 left; any other
                            // action leaves it inside the object.
                            case 1:
                                while (overlaps(hero, object))
                                    hero.translate(0.0F, -1.0F);
                                break;
                            case 2:
                                while (overlaps(hero, object))
                                    hero.translate(0.0F, 1.0F);
                                break;
                            case 3:
                                while (overlaps(hero, object))
                                    hero.translate(1.0F, 0.0F);
                                break;
                            case 4:
                                while (overlaps(hero, object))
                                    hero.translate(-1.0F, 0.0F);
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    public final void render(Graphics g) {
        // Centers the view on the hero's middle, then clamps it so the map fills the screen.
        // Example: a screen 240 wide on a map 640 wide allows cameraX from -400 to 0, and a hero
        // center at 100 with centerX 120 gives 20, clamped to 0.
        this.cameraX = -((this.hero.x + this.hero.halfWidth) - GameSettings.centerX);
        this.cameraY = -((this.hero.y + this.hero.halfHeight) - GameSettings.centerY);
        if (this.cameraX > 0)
            this.cameraX = 0;
        if (this.cameraX < GameSettings.screenWidth - this.mapWidth)
            this.cameraX = (GameSettings.screenWidth - this.mapWidth);
        if (this.cameraY > 0)
            this.cameraY = 0;
        if (this.cameraY < GameSettings.screenHeight - this.mapHeight)
            this.cameraY = (GameSettings.screenHeight - this.mapHeight);
        this.background.setPosition((int) this.cameraX, (int) this.cameraY);

        // Sort objects by their base line so nearer ones are drawn later
        for (int i = 0; i < this.objectCount; i++) {
            // Bubble sort by base line, y plus originY; pairs where neither object is near the hero
            // are left in place.
            for (int j = this.objectCount - 2; j >= i; j--) {
                if ((this.objects[j].nearHero || this.objects[j + 1].nearHero) &&
                        this.objects[j].y + this.objects[j].originY > this.objects[j + 1].y + this.objects[j + 1].originY) {
                    Actor tempObject = this.objects[j];
                    this.objects[j] = this.objects[j + 1];
                    this.objects[j + 1] = tempObject;
                }
            }
        }

        for (int i = 0; i < objectCount; i++) {
            Actor object = objects[i];
            object.setPosition((int) (object.x + this.cameraX), (int) (object.y + this.cameraY));
            // An object counts as near when its box comes within screenHeight pixels of the hero's
            // position; that same margin applies on both axes.
            object.nearHero = (object.x + object.width > this.hero.x - GameSettings.screenHeight
                    && object.x < this.hero.x + GameSettings.screenHeight
                    && object.y + object.height > this.hero.y - GameSettings.screenHeight
                    && object.y < this.hero.y + GameSettings.screenHeight);
        }

        this.hero.setPosition((int) (this.hero.x + this.cameraX), (int) (this.hero.y + this.cameraY));

        background.paint(g);

        // Paint objects in depth order, inserting the hero at its place
        boolean heroRendered = false;
        // The hero is painted just before the first object whose base line is below its own, or
        // just after one with an equal base line. Objects not near the hero are still painted
        // until the hero is, and skipped after that.
        for (int i = 0; i < objectCount; i++) {
            Actor object = objects[i];
            if (object.nearHero || !heroRendered)
                if (object.y + object.originY < this.hero.y + this.hero.originY) {
                    object.paint(g);
                } else if (object.y + object.originY > this.hero.y + this.hero.originY) {
                    if (!heroRendered) {
                        this.hero.paint(g);
                        heroRendered = true;
                    }
                    object.paint(g);
                } else {
                    object.paint(g);
                    if (!heroRendered) {
                        this.hero.paint(g);
                        heroRendered = true;
                    }
                }
        }
        // With no object below it, the hero is painted last, still beneath the weather.
        if (!heroRendered)
            this.hero.paint(g);
        this.weather.render(g);
    }

    // True when a's collision box lies entirely inside b's
    private static final boolean overlaps(Actor a, Actor b) {
        // Touching edges count, since the tests use >= and <=.
        if (a.x + a.originX >= b.x + b.originX
                && a.x + a.originX + a.collisionWidth <= b.x + b.originX + b.collisionWidth
                && a.y + a.originY >= b.y + b.originY
                && a.y + a.originY + a.collisionHeight <= b.y + b.originY + b.collisionHeight)
            return true;
        return false;
    }
}
