/*
 * Core of the frame loop. init opens the log and builds an off-screen buffer the size of the
 * screen, along with the Level, the overlays and the HUD. render is called once per frame and
 * branches on state, drawing into the buffer. It then copies the buffer to the target Graphics,
 * overlays an FPS counter and sets GameSettings.deltaTime, which movement and damage elsewhere
 * scale by. handleInput turns GameSettings.keyCode into state changes and hero actions.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

/**
 * Основное ядро игры. <b>Необходимо</b> для работы.
 */
public final class GameEngine {
    /** Виртуальный цифровой экран */
    private Image bufferImage;
    /** Виртуальный холст для рисования на нем */
    public Graphics bufferGraphics;
    /** Размытый фон {@code bufferImage} для паузы */
    private Image pauseBackground = null;
    /** Кадров в секунду и счетчик */
    private int fps, frameCount;
    /** Начало текущей секунды подсчета кадров */
    private long fpsWindowStart;
    /** Время последнего кадра {@code System.currentTimeMillis()} */
    private long lastFrameTime = System.currentTimeMillis();

    /** Текущее состояние ядра */
    public int state;

    /** Игровой мир */
    public Level world;
    /** Интерфейс при игре */
    private Hud hud;
    /** Интерфейс */
    private Icon overlay;
    /**
     * Kept apart so that key code -6 can make it the active overlay; overlay starts as a plain
     * Icon.
     */
    private InventoryScreen menu;

    /**
     * Must run after the GameView constructor has filled GameSettings.screenWidth and
     * screenHeight. The buffer takes its size from them, and Image.createImage throws for a size
     * of zero or less.
     */
    public final void init() {
        Logger.open();

        bufferImage = Image.createImage(
                GameSettings.screenWidth,
                GameSettings.screenHeight
        ); // Выставляем размеры экрана

        bufferGraphics = bufferImage.getGraphics();
        Logger.log("Virtual screen initialized!");

        world = new Level();
        Logger.log("World initialized!");

        overlay = new Icon();
        menu = new InventoryScreen();
        Logger.log("GUI initialized!");

        hud = new Hud();
        Logger.log("HUD initialized!");
    }

    /**
     * These are the values of state that render branches on. Any other value draws only the buffer
     * copy and the FPS text.
     */
    public static final int GAME_STATE_LOADING = 0;
    public static final int GAME_STATE_PAUSE = 1;
    public static final int GAME_STATE_RUNNING = 2;
    public static final int GAME_STATE_SHUTDOWN = 3;
    public static final int GAME_STATE_MENU = 4;

    public final void render(Graphics g) {
        switch (state) {
            case GAME_STATE_LOADING: {
                break;
            }
            case GAME_STATE_PAUSE: {
                // The blur is made once, from the last frame still in the buffer, and reused on
                // every paused frame. RUNNING clears it, so the next pause blurs a fresh frame.
                if (pauseBackground == null) {
                    pauseBackground = ImageUtil.blur(bufferImage, 2, 2);
                }

                bufferGraphics.drawImage(pauseBackground, 0, 0, 0);

                // The text is drawn twice, one pixel apart vertically, to make it look bold.
                GameSettings.font.drawString(
                        "ПАУЗА",
                        bufferGraphics,
                        GameSettings.centerX - (GameSettings.font.getStringWidth("ПАУЗА") >> 1),
                        GameSettings.centerY - (GameSettings.font.getHeight() >> 1),
                        0xFFCC0000
                );
                // The text is centred by subtracting half its width from centerX: on a 240-pixel
                // screen a 40-pixel string starts at 120 − 20 = 100.
                GameSettings.font.drawString(
                        "ПАУЗА",
                        bufferGraphics,
                        GameSettings.centerX - (GameSettings.font.getStringWidth("ПАУЗА") / 2),
                        GameSettings.centerY - (GameSettings.font.getHeight() >> 1) + 1,
                        0xFFCC0000
                );

                // Each paused frame sets lastTickTime to now, so when running resumes
                // GameClock.update starts from the time of the last paused frame.
                GameClock.lastTickTime = System.currentTimeMillis();
                handleInput();
                break;
            }
            case GAME_STATE_RUNNING: {
                // Dropping the cached blur here makes the next pause or menu blur the current
                // frame, not an old one.
                if (pauseBackground != null) {
                    pauseBackground = null;
                }

                // Order matters. Input sets the hero's action and mode before world.update runs,
                // and the HUD is drawn after world.render so it lies on top.
                handleInput();

                GameClock.update();

                world.update();
                world.render(bufferGraphics);

                hud.handle(this);

                break;
            }
            case GAME_STATE_MENU: {
                // Shares the cache with pause, so going from pause to the menu reuses the blur
                // already made.
                if (pauseBackground == null) {
                    pauseBackground = ImageUtil.blur(bufferImage, 2, 2);
                }

                bufferGraphics.drawImage(pauseBackground, 0, 0, 0);
                // handleInput is not called in this state, so it changes neither state nor hero
                // here.
                overlay.handle(this);
                GameClock.lastTickTime = System.currentTimeMillis();
                break;
            }
            case GAME_STATE_SHUTDOWN: {
                Logger.close();
                GameMidlet.getInstance().exitGame();
                break;
            }
        }

        // Every state, loading included, ends by copying the buffer out. The FPS text goes on g,
        // not on the buffer, so it never ends up inside a pause blur.
        g.drawImage(bufferImage, 0, 0, 0);

        // FPS
        long now = System.currentTimeMillis();
        // fps shows the frames counted in the last one-second window. fpsWindowStart starts at 0,
        // so the first frame resets at once and fps reads 0 for the first second.
        if (now - fpsWindowStart >= 1000) {
            fpsWindowStart = now;
            fps = frameCount;
            frameCount = 0;
        } else {
            frameCount++;
        }

        // Under 10 frames per second the text is red, 10 to 19 yellow, 20 to 29 yellow-green, and
        // 30 or more green.
        int color;
        if (fps < 10) {
            color = 0xFFAA0000;
        } else if (fps < 20) {
            color = 0xFFAAAA00;
        } else if (fps < 30) {
            color = 0xFF55AA00;
        } else {
            color = 0xFF00AA00;
        }
        // Right-aligned with a 10-pixel margin: x is the screen width minus the text width minus
        // 10.
        GameSettings.font.drawString(
                "ФПС:" + String.valueOf(fps),
                g,
                GameSettings.screenWidth - GameSettings.font.
                        getStringWidth("ФПС:" + String.valueOf(fps)) - 10,
                3,
                color
        );

        // deltaTime is the elapsed milliseconds divided by 10, so a 40 ms frame gives 4. The first
        // frame measures from the moment the engine was constructed.
        GameSettings.deltaTime = (now - lastFrameTime) / 10f;
        lastFrameTime = now;
    }

    /**
     * Acts on the single current key each time it is called, so a held key keeps acting every
     * frame until keyReleased replaces it. Only the PAUSE and RUNNING branches of render call it.
     */
    private void handleInput() {
        if (GameSettings.keyCode == -7) {
            state = GAME_STATE_SHUTDOWN;
        }
        // The overlay becomes the menu and the keys are cleared. State MENU then stops render from
        // calling this method.
        if (GameSettings.keyCode == -6) {
            GameSettings.resetKeys();
            overlay = menu;
            state = GAME_STATE_MENU;
        }

        if (state == GAME_STATE_RUNNING) {
            // Отрицательные коды клавиш — шаг, цифровые клавиши — бег
            if (GameSettings.keyCode == -2) {
                world.hero.setAction((byte) 1);
                world.hero.mode = Player.MODE_WALK;
            }
            if (GameSettings.keyCode == -1) {
                world.hero.setAction((byte) 2);
                world.hero.mode = Player.MODE_WALK;
            }
            if (GameSettings.keyCode == -4) {
                world.hero.setAction((byte) 4);
                world.hero.mode = Player.MODE_WALK;
            }
            if (GameSettings.keyCode == -3) {
                world.hero.setAction((byte) 3);
                world.hero.mode = Player.MODE_WALK;
            }

            // Run is not entered from walk: in WALK the number key only changes direction, while
            // from IDLE or RUN it sets RUN. Player.update turns mode to IDLE when keyCode is 0, so
            // releasing an arrow and then pressing 8 does start a run.
            if (GameSettings.keyCode == Canvas.KEY_NUM8) {
                world.hero.setAction((byte) 1);
                if (world.hero.mode != Player.MODE_WALK) {
                    world.hero.mode = Player.MODE_RUN;
                }
            }
            if (GameSettings.keyCode == Canvas.KEY_NUM2) {
                world.hero.setAction((byte) 2);
                if (world.hero.mode != Player.MODE_WALK) {
                    world.hero.mode = Player.MODE_RUN;
                }
            }

            if (GameSettings.keyCode == Canvas.KEY_NUM6) {
                world.hero.setAction((byte) 4);
                if (world.hero.mode != Player.MODE_WALK) {
                    world.hero.mode = Player.MODE_RUN;
                }
            }
            if (GameSettings.keyCode == Canvas.KEY_NUM4) {
                world.hero.setAction((byte) 3);
                if (world.hero.mode != Player.MODE_WALK) {
                    world.hero.mode = Player.MODE_RUN;
                }
            }

            if (GameSettings.keyCode == Canvas.KEY_POUND) {
                // This reset is needed. Without it, the check below would see KEY_POUND in the
                // pause state in this same call and resume at once.
                GameSettings.resetKeys();
                state = GAME_STATE_PAUSE;
            }
        }

        if (state == GAME_STATE_PAUSE && GameSettings.keyCode == Canvas.KEY_POUND) {
            GameSettings.resetKeys();
            state = GAME_STATE_RUNNING;
        }
    }
}
