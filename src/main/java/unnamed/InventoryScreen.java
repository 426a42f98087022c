/*
 * Shows the hero's inventory as a strip of icons four slots wide, plus the hero's stats, and
 * handles keys while the engine is in this state. Each handle call first acts on the current
 * GameSettings.keyCode (move forward, move back, use the item, close), clearing keys after each.
 * It then redraws the panel, the frame over the chosen slot, the clipped icon row, the description
 * line and the stat numbers. selectedIndex, selectedSlot and scrollOffset change together so that
 * the frame and the scrolled row line up.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Inventory overlay: a four-slot strip of item icons, a selection frame and a scrolling description
 * line, with hero stats printed on the panel.
 */
public final class InventoryScreen extends Icon {
    /**
     * Position of the chosen item in the hero's item list; the forward key stops at the last index
     * and the back keys stop at 0.
     */
    private int selectedIndex = 0;
    /**
     * Scrolling description line under the icon strip; it spans the strip's 122-pixel width and
     * sits just below the 30-pixel strip clip that starts at y + 95.
     */
    private BlinkingText selectionBox;
    private Image selectImage;
    /**
     * Horizontal shift of the icon row in pixels, moved by one page of 124 (four slots of 31) each
     * time the selection wraps past a slot edge.
     */
    private int scrollOffset = 0;
    /**
     * Visible slot, 0 to 3, that the selection frame is drawn over; the frame's x is x + 3 + 31 *
     * slot.
     */
    private int selectedSlot = 0;

    public InventoryScreen() {
        this.image = ImageUtil.loadImage("/res/gfx/interface/inventory.png");
        // The panel's top-left corner, so the image is centred on the screen.
        this.x = GameSettings.centerX - (this.image.getWidth() >> 1);
        this.y = GameSettings.centerY - (this.image.getHeight() >> 1);
        this.selectImage = ImageUtil.loadImage("/res/gfx/interface/inventory_select.png");
        this.selectionBox = new BlinkingText();
        this.selectionBox.x = this.x + 3;
        this.selectionBox.y = this.y + 126;
        this.selectionBox.scrollStep = 1;
        this.selectionBox.width = 122;
        this.selectionBox.height = 15;
        this.selectionBox.setColor(-6710904);
        this.selectionBox.reset();
    }

    @Override
    public final void handle(GameEngine gameEngine) {
        if (GameSettings.keyCode == -4) {
            // Advances only while a later item exists. Example: index 3 in slot 3 becomes index 4
            // in slot 0 with offset -124, so item 4's icon lands at -124 + x + 3 + 124 = x + 3,
            // under the frame in slot 0.
            if (this.selectedIndex < gameEngine.world.hero.inventory.items.size() - 1) {
                this.selectedIndex++;
                this.selectedSlot++;
                if (this.selectedSlot > 3) {
                    this.scrollOffset -= 124;
                    this.selectedSlot = 0;
                }
            }
            // The text is set and reset even when the index did not move, which restarts the
            // description's scroll.
            this.selectionBox.setText(gameEngine.world.hero.inventory.getText(this.selectedIndex));
            this.selectionBox.reset();
            GameSettings.resetKeys();
        }
        if (GameSettings.keyCode == -3) {
            if (this.selectedIndex > 0) {
                this.selectedIndex--;
                this.selectedSlot--;
                if (this.selectedSlot < 0) {
                    this.scrollOffset += 124;
                    this.selectedSlot = 3;
                }
            }
            this.selectionBox.setText(gameEngine.world.hero.inventory.getText(this.selectedIndex));
            this.selectionBox.reset();
            GameSettings.resetKeys();
        }
        // Fire key uses the selected item, then steps the selection back one, assuming the item
        // was removed; from slot 0 it scrolls back one page, as the left key does.
        if (GameSettings.keyCode == -5) {
            gameEngine.world.hero.inventory.interact(this.selectedIndex, gameEngine.world);
            if (this.selectedIndex > 0) {
                this.selectedIndex--;
                this.selectedSlot--;
                if (this.selectedSlot < 0) {
                    this.scrollOffset += 124;
                    this.selectedSlot = 3;
                }
            }
            this.selectionBox.setText(gameEngine.world.hero.inventory.getText(this.selectedIndex));
            this.selectionBox.reset();
            GameSettings.resetKeys();
        }
        // Returns to the running state after clearing keys, so the press is not seen again there.
        if (GameSettings.keyCode == -6) {
            GameSettings.resetKeys();
            gameEngine.state = GameEngine.GAME_STATE_RUNNING;
        }
        gameEngine.bufferGraphics.drawImage(this.image, this.x, this.y, 0);
        gameEngine.bufferGraphics.drawImage(this.selectImage, this.x + 3 + (31 * this.selectedSlot), this.y + 95, 0);
        // Clips to the four visible slots so icons scrolled off either side of the strip are not
        // drawn; the clip is widened back to the whole screen right after so later drawing is not
        // cut.
        gameEngine.bufferGraphics.setClip(this.x + 3, this.y + 95, 122, 30);
        for (int i = 0; i < gameEngine.world.hero.inventory.items.size(); i++) {
            // Icons sit 31 pixels apart (2 + 29 per index), matching the frame spacing and the
            // 124-pixel page.
            gameEngine.bufferGraphics.drawImage(gameEngine.world.hero.inventory.getItemIcon(i), this.scrollOffset + this.x + 3 + (i * 2) + (i * 29), this.y + 96, 0);
        }
        gameEngine.bufferGraphics.setClip(0, 0, GameSettings.screenWidth, GameSettings.screenHeight);
        // The constructor sets no description, so the first frame fills it in from the current
        // selection.
        if (this.selectionBox.isEmpty()) {
            this.selectionBox.setText(gameEngine.world.hero.inventory.getText(this.selectedIndex));
        }
        this.selectionBox.paint(gameEngine.bufferGraphics);
        // Stats are fractions scaled to whole percentages and truncated by the int cast, so 0.456
        // prints 45.
        GameSettings.font.drawString(String.valueOf((int) (gameEngine.world.hero.health * 100.0f)), gameEngine.bufferGraphics, this.x + 21, this.y + 10, -6710904);
        GameSettings.font.drawString(String.valueOf(0), gameEngine.bufferGraphics, this.x + 21, this.y + 23, -6710904);
        GameSettings.font.drawString(String.valueOf((int) (gameEngine.world.hero.thirst * 100.0f)), gameEngine.bufferGraphics, this.x + 21, this.y + 36, -6710904);
        GameSettings.font.drawString(String.valueOf((int) (gameEngine.world.hero.hunger * 100.0f)), gameEngine.bufferGraphics, this.x + 21, this.y + 49, -6710904);
        GameSettings.font.drawString(String.valueOf((int) (gameEngine.world.hero.cold * 100.0f)), gameEngine.bufferGraphics, this.x + 21, this.y + 61, -6710904);
        GameSettings.font.drawString(String.valueOf(0), gameEngine.bufferGraphics, this.x + 21, this.y + 75, -6710904);
        GameSettings.font.drawString(String.valueOf(0), gameEngine.bufferGraphics, this.x + 91, this.y + 11, -6710904);
        // Shows the damage reduction as a percentage: damageScale 0.8 prints 20.
        GameSettings.font.drawString(String.valueOf((int) (100.0f - (gameEngine.world.hero.damageScale * 100.0f))), gameEngine.bufferGraphics, this.x + 91, this.y + 23, -6710904);
        GameSettings.font.drawString(String.valueOf((int) (gameEngine.world.hero.stamina * 100.0f)), gameEngine.bufferGraphics, this.x + 91, this.y + 36, -6710904);
        GameSettings.font.drawString(String.valueOf((int) (gameEngine.world.hero.fatigue * 100.0f)), gameEngine.bufferGraphics, this.x + 91, this.y + 49, -6710904);
        GameSettings.font.drawString(String.valueOf(0), gameEngine.bufferGraphics, this.x + 91, this.y + 62, -6710904);
        GameSettings.font.drawString(String.valueOf(0), gameEngine.bufferGraphics, this.x + 91, this.y + 75, -16733696);
    }
}
