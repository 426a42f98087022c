package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * Актор (спрайт), имеющий физические параметры, такие как: гравитация, импульс, скорость и т.д.
 *
 * @see Actor
 */
public class PhysicsActor extends Actor {
    /**
     * maxHealth is not used in damage, so only damageScale scales the amount.
     */
    public float maxHealth = 1f;
    public float health;
    public float drag;
    /** Множитель урона */
    public float damageScale = 1f;
    /** Выносливость */
    public float stamina = 1f;
    public float fatigue;
    /** Скорость движения */
    public float moveSpeed = 0.8f;
    /** Множитель скорости движения */
    public float boostFactor = 2.5f;
    public float cold;
    public float coldRate;
    public float thirst;
    public float hunger;
    public float wobble;

    public Ticker inventory;

    public PhysicsActor(Sprite reference) {
        super(reference);
        // Marks physics actors through Actor.kind.
        kind = 1;
    }

    public final void damage(float amount) {
        // The amount is scaled by deltaTime, so a 40 ms frame (deltaTime 4) applies four times the
        // per-10ms step.
        health -= amount * damageScale * GameSettings.deltaTime;
    }
}
