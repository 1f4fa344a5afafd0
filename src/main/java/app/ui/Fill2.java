package app.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * An overlay of one colour over the window (its sprite) whose alpha, 0 to 255, moves from where
 * a fade starts to its target over the fade's milliseconds.
 */
public class Fill2 {
    public final Sprite sprite;
    public int alpha;
    /** The updates since the fade started. */
    public int counter;
    public int startValue;
    public int currentValue;
    public int targetValue;
    public long startTime;
    public int duration;

    public Fill2(Sprite sprite) {
        this.sprite = sprite;
    }

    public void fade(int from, int to, int millis) {
        alpha = startValue = currentValue = from;
        targetValue = to;
        duration = millis;
        startTime = ClockState.currentTime;
        counter = 0;
    }

    public void update() {
        float done = duration <= 0 ? 1 : Math.min(1, (ClockState.currentTime - startTime) / (float) duration);
        currentValue = Math.round(startValue + (targetValue - startValue) * done);
        alpha = currentValue;
        counter++;
    }
}
