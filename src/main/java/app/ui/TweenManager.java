package app.ui;

import java.util.ArrayList;

/**
 * Runs its tweens with the frame time; a tween that is done leaves the list.
 */
public final class TweenManager {
    public final ArrayList<Tween> tweens = new ArrayList<>();

    public final void update(float delta) {
        // A copy, so that a tween's callback may add tweens while this runs.
        for (Tween tween : tweens.toArray(new Tween[0])) {
            if (tween.isDone()) {
                tweens.remove(tween);
                tween.onComplete();
            } else {
                tween.update(delta);
            }
        }
    }
}
