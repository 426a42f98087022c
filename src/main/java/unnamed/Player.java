/*
 * The hero, a state machine over mode (sleep, walk, idle, run) driven by the action and mode that
 * GameEngine.handleInput sets. Each update it picks a directional walk or idle animation and moves
 * by deltaTime-scaled steps. Stamina drains while moving, refills while idle and scales both speed
 * and animation rate. Every full 60 GameClock ticks, thirst, hunger, cold and, while awake,
 * fatigue rise.
 */
package unnamed;

/**
 * Пользователь
 */
public final class Player extends PhysicsActor {
    private Animation walkUpAnim, walkDownAnim, walkRightAnim, walkLeftAnim;
    private Animation idleUpAnim, idleDownAnim, idleLeftAnim, idleRightAnim;
    private long lastRegenTime;
    /**
     * This starts at the tick count when the Player is built, so the first rise in needs waits
     * more than 60 ticks from then.
     */
    private long lastUpdateTime = GameClock.totalTicks;

    public static final int MODE_SLEEP = 0;
    public static final int MODE_WALK = 1;
    public static final int MODE_IDLE = 2;
    public static final int MODE_RUN = 3;

    public Player() {
        super(ImageUtil.createSprite("/res/gfx/npc/hero.png", 21, 42));

        // Для расчетов
        this.maxHealth = 1f;
        // health starts at maxHealth, so the red HUD bar shows 60 pixels at launch.
        this.health = maxHealth;
        this.damageScale = 1f;
        this.stamina = 1f;
        this.fatigue = 0f;
        this.moveSpeed = 0.8f;
        this.boostFactor = 2.5f;
        this.active = true;
        // This places a 20×5 collision box at the feet. For a 21×42 frame the origin is (10 − 10,
        // 42 − 5) = (0, 37).
        this.originX = (width >> 1) - 10;
        this.originY = height - 5;
        this.collisionWidth = 20;
        this.collisionHeight = 5;

        walkUpAnim = new Animation();
        walkUpAnim.setFrames(new int[]{
                4, 5, 6, 7
        });
        walkDownAnim = new Animation();
        walkDownAnim.setFrames(new int[]{
                0, 1, 2, 3
        });
        walkRightAnim = new Animation();
        walkRightAnim.setFrames(new int[]{
                8, 9, 10, 11
        });
        walkLeftAnim = new Animation();
        walkLeftAnim.setFrames(new int[]{
                12, 13, 14, 15
        });
        idleUpAnim = new Animation();
        idleUpAnim.setFrames(new int[]{
                22
        });
        idleDownAnim = new Animation();
        idleDownAnim.setFrames(new int[]{
                20
        });
        idleLeftAnim = new Animation();
        idleLeftAnim.setFrames(new int[]{
                17
        });
        idleRightAnim = new Animation();
        idleRightAnim.setFrames(new int[]{
                18
        });
        // An empty placeholder, so setAnimation's this.animation.equals call has an object to
        // compare against. The first update replaces it with idleDownAnim.
        animation = new Animation();

        Logger.log("Creating inventory");
        inventory = new Ticker();

        mode = MODE_IDLE;
    }

    public final void update() {
        // With no key held, every mode except sleep falls back to idle before the switch, so
        // walking or running lasts only while a key is down.
        if (GameSettings.keyCode == 0 && mode != Player.MODE_SLEEP) {
            mode = MODE_IDLE;
        }

        // Действия: 1 — вниз, 2 — вверх, 3 — влево, 4 — вправо
        switch (mode) {
            case MODE_SLEEP: {
                // Sleep lasts while totalTicks is zero or below, with tickMillis at 1. Once
                // totalTicks turns positive, tickMillis goes back to 20 and the hero wakes to
                // idle.
                if (GameClock.totalTicks <= 0) {
                    GameClock.tickMillis = 1;

                    // fatigue drops by 0.001 at most once every 60 ticks, and never goes below
                    // about zero.
                    if (GameClock.totalTicks - lastRegenTime > 60
                            && fatigue >= 0.001) {
                        fatigue -= 0.001f;
                        lastRegenTime = GameClock.totalTicks;
                    }
                } else {
                    GameClock.tickMillis = 20;
                    mode = MODE_IDLE;
                }
                break;
            }
            case MODE_IDLE: {
                switch (action) {
                    case 1: {
                        setAnimation(idleDownAnim, 5);
                        break;
                    }
                    case 2: {
                        setAnimation(idleUpAnim, 5);
                        break;
                    }
                    case 3: {
                        setAnimation(idleLeftAnim, 5);
                        break;
                    }
                    case 4: {
                        setAnimation(idleRightAnim, 5);
                        break;
                    }
                    default: {
                        setAnimation(idleDownAnim, 5);
                        break;
                    }
                }

                // Refills 0.0008 per deltaTime unit. At deltaTime 4, going from 0 to 1 takes about
                // 313 frames, and the last step may pass 1 until the else clamps it on a later
                // frame.
                if (stamina < 1f) {
                    stamina += 0.0008f * GameSettings.deltaTime;
                } else {
                    stamina = 1f;
                }
                break;
            }
            case MODE_WALK: {
                if (!collided) {
                    // Drains 0.0002 per deltaTime unit. The check lets stamina dip just below 0
                    // once, and the next frame clamps it to 0 and stops in idle.
                    if (stamina >= 0f) {
                        stamina -= 0.0002f * GameSettings.deltaTime;
                    } else {
                        stamina = 0f;
                        mode = MODE_IDLE;
                        break;
                    }

                    // Speed falls with stamina: moveSpeed 0.8, stamina 1 and deltaTime 4 give 3.2
                    // pixels; at stamina 0.5 the step is 1.6.
                    moveStep = moveSpeed * stamina * GameSettings.deltaTime;

                    switch (action) {
                        case 1: {
                            // Animation rate is 10 × stamina, so 0.55 gives 5 fps, and below 0.1
                            // it gives 0, which setFps raises to 1.
                            setAnimation(walkDownAnim, (int) (10f * stamina));
                            translate(0f, moveStep);
                            break;
                        }
                        case 2: {
                            setAnimation(walkUpAnim, (int) (10f * stamina));
                            translate(0f, -moveStep);
                            break;
                        }
                        case 4: {
                            setAnimation(walkRightAnim, (int) (10f * stamina));
                            translate(moveStep, 0f);
                            break;
                        }
                        case 3: {
                            setAnimation(walkLeftAnim, (int) (10f * stamina));
                            translate(-moveStep, 0f);
                            break;
                        }
                    }
                } else {
                    mode = MODE_IDLE;
                }
                break;
            }
            case MODE_RUN: {
                if (!collided) {
                    // Running drains 0.0006 per deltaTime unit while stamina is above 0.25. Below
                    // that the hero switches to walk without moving this frame, and a held number
                    // key keeps it walking, because handleInput does not promote walk to run.
                    if (stamina > 0.25) {
                        stamina -= 0.0006f * GameSettings.deltaTime;
                    }

                    if (stamina < 0.25f) {
                        mode = MODE_WALK;
                        break;
                    } else {
                        // With moveSpeed 0.8, stamina 1, boostFactor 2.5 and deltaTime 4, the step
                        // is 8 pixels, 2.5 times the walk step.
                        moveStep = moveSpeed * stamina * boostFactor * GameSettings.deltaTime;
                    }

                    switch (action) {
                        case 1: {
                            setAnimation(walkDownAnim, (int) (10f * stamina));
                            translate(0f, moveStep);
                            break;
                        }
                        case 2: {
                            setAnimation(walkUpAnim, (int) (10f * stamina));
                            translate(0f, -moveStep);
                            break;
                        }
                        case 4: {
                            setAnimation(walkRightAnim, (int) (10f * stamina));
                            translate(moveStep, 0f);
                            break;
                        }
                        case 3: {
                            setAnimation(walkLeftAnim, (int) (10f * stamina));
                            translate(-moveStep, 0f);
                            break;
                        }
                    }
                } else {
                    mode = MODE_IDLE;
                }
                break;
            }
        }

        if (GameClock.totalTicks - lastUpdateTime > 60) {
            // time counts whole 60-tick blocks: 150 elapsed ticks give 2, so thirst rises 0.006.
            // lastUpdateTime then moves to now, dropping the leftover 30 ticks.
            int time = (int) ((GameClock.totalTicks - lastUpdateTime) / 60);

            if (thirst < 1f) {
                thirst += 0.003f * time;
            } else {
                thirst = 1f;
            }
            if (hunger < 1f) {
                hunger += 0.002f * time;
            } else {
                hunger = 1f;
            }
            if (cold < 1f) {
                // coldRate is 0 unless set from outside, and while it is 0, cold does not change.
                cold += (0.002f * coldRate) * time;
            } else {
                cold = 1f;
            }
            // fatigue grows while awake; during sleep it is only kept from rising above 1, so
            // the sleep above can lower it.
            if (mode != MODE_SLEEP) {
                if (fatigue < 1f) {
                    fatigue += 0.0007 * time;
                } else {
                    fatigue = 1f;
                }
            } else if (fatigue > 1f) {
                fatigue = 1f;
            }

            lastUpdateTime = GameClock.totalTicks;
        }
    }
}
