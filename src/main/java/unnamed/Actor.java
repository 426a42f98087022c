package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Спрайт, отображаемый на Canvas
 *
 * @see PhysicsActor
 * Спрайт, имеющий физические взаимодействия
 */
public class Actor extends Sprite {
    /**
     * PhysicsActor sets this to 1.
     */
    public byte kind;

    /** Активность спрайта, определяет существование спрайта */
    public boolean active;
    /** Сбрасывается в [false] при смене действия */
    public boolean collided;
    public boolean nearHero;
    public boolean expired;
    /** Действие для пользовательского управления спрайтом */
    public byte action;
    /** Предыдущее действие для сравнения */
    private byte previousAction;
    /** Режим поведения спрайта. Определяет поведение */
    public byte mode;
    /** Позиция спрайта по X */
    public float x;
    /** Позиция спрайта по Y */
    public float y;
    /** Ширина спрайта */
    public int width = getWidth();
    /** Высота спрайта */
    public int height = getHeight();
    /** Половина ширины спрайта */
    public int halfWidth = width >> 1;
    /** Половина высоты спрайта */
    public int halfHeight = height >> 1;
    public int originX;
    public int originY;
    public int collisionWidth;
    public int collisionHeight;
    public float moveStep;
    protected Animation animation;

    public Actor(Sprite reference) {
        super(reference);
    }

    public Actor(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);
    }

    public Actor(Image image) {
        super(image);
    }

    /** Смещение спрайта на координатах {@code x}, {@code y} */
    public final void translate(final float x, final float y) {
        this.x += x;
        this.y += y;
    }

    /**
     * Перемещение спрайта в место с координатами {@code x}, {@code y}
     */
    public final void placeAt(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Установка действия спрайта из карты {@code action}.
     * Если {@code action} сменилось то изменится статус {@code collided}
     *
     * @param action действие
     */
    public final void setAction(final byte action) {
        // The previous action is always overwritten, so setting the same action twice leaves
        // collided untouched.
        previousAction = this.action;
        this.action = action;

        if (this.action != previousAction) {
            // Level sets collided when it pushes the hero out of an object; Player stops moving
            // until a new action clears it here.
            collided = false;
        }
    }

    /** Обновление данных спрайта */
    public void update() {}

    /**
     * Переключение на заданную анимацию {@code animation} если такая не установлена.
     *
     * @param animation анимация на установку
     */
    public final void setAnimation(final Animation animation) {
        // this.animation must be non-null before this call, or equals throws. Player sets it in
        // its constructor.
        if (!this.animation.equals(animation)) {
            this.animation = animation;
        }
        setFrame(this.animation.getFrame());
    }

    /**
     * Переключение на заданную анимацию {@code animation} если такая не установлена.
     * Переключение на заданный кадр в секунду {@code fps}
     *
     * @param animation анимация на установку
     * @param fps       количество кадров в секунду для анимации
     */
    public final void setAnimation(final Animation animation, final int fps) {
        if (!this.animation.equals(animation)) {
            this.animation = animation;
        }
        // setFps clamps 0 and negative values to 1, so a walk at stamina below 0.1, giving (int)0,
        // still animates.
        this.animation.setFps(fps);
        setFrame(this.animation.getFrame());
    }

    /**
     * Событие, происходящее при столкновении с {@code other}.
     *
     * @param other игрок, вступивший во взаимодействие
     */
    public void onCollide(final Player other) {}
}
