package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * Актор (спрайт), имеющий физические параметры, такие как: гравитация, импульс, скорость и т.д.
 *
 * @see Actor
 */
public class PhysicsActor extends Actor {
    /**
     * gravityScale is not used in applyGravity, so only speedScale scales the force.
     */
    public float gravityScale = 1f;
    public float velocityY;
    public float drag;
    /** Множитель скорости */
    public float speedScale = 1f;
    /** Выносливость */
    public float stamina = 1f;
    public float fallSpeed;
    /** Скорость движения */
    public float moveSpeed = 0.8f;
    /** Множитель скорости движения */
    public float boostFactor = 2.5f;
    public float sway;
    public float swayAmount;
    public float thirstDamage;
    public float recoil;
    public float wobble;

    public Ticker inventory;

    public PhysicsActor(Sprite reference) {
        super(reference);
        // Marks physics actors through Actor.kind.
        kind = 1;
    }

    public final void applyGravity(float force) {
        // The force is scaled by deltaTime, so a 40 ms frame (deltaTime 4) applies four times the
        // per-10ms step.
        velocityY -= force * speedScale * GameSettings.deltaTime;
    }
}
