/*
 * Chains transitions once the Fill2 value reaches its target: each arrival while skipFrameCount is
 * above zero starts a new transition from the current value at ClockState.currentTime and
 * decrements the count.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;

// Alternates the target value between 150 and 0 while frames remain
public final class QueuedTurnTile extends Fill2 {

    public int skipFrameCount = 0;

    public QueuedTurnTile(Sprite innerBatch) {
        super(innerBatch);
    }

    @Override
    public final void update() {
        if (targetValue == currentValue && skipFrameCount > 0) {
            startTime = ClockState.currentTime;
            // Parity picks the target: with skipFrameCount 3 the targets run 0, 150, 0, and after
            // that no new transitions start.
            targetValue = (skipFrameCount % 2 == 0 ? 150 : 0);
            startValue = currentValue;
            skipFrameCount--;
        }

        super.update();
    }
}
