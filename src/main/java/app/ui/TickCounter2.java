/*
 * Shared counter that, before nextCheck, counts calls spaced more than interval apart, and once
 * nextCheck is reached clears hitCount and missCount instead.
 */
package app.ui;

public final class TickCounter2 {
    public static final TickCounter2 INSTANCE = new TickCounter2();
    public long lastTickTime = 0L;
    public int tickCount = 0;
    public int hitCount = 0;
    public int missCount = 0;
    public int interval = 0;
    public long nextCheck = 0L;

    public final void tick() {
        final long now;
        // tick never moves nextCheck; while it keeps its initial 0 and the clock is non-negative,
        // every call only clears the counts.
        if ((now = ClockState.currentTime) < this.nextCheck) {
            // With interval 0, calls at different clock times each count, but repeated calls at
            // the same time do not.
            if (now - this.lastTickTime > this.interval) {
                this.lastTickTime = now;
                ++this.tickCount;
            }
        } else {
            this.hitCount = 0;
            this.missCount = 0;
        }
    }
}
