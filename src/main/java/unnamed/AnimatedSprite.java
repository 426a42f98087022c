/*
 * A sprite whose update advances its current animation by elapsed time and shows the resulting
 * frame.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite extends Actor {
    public AnimatedSprite(Image image) {
        super(image);
    }

    public final void update() {
        if (animation != null) {
            setAnimation(animation);
        }
    }
}
