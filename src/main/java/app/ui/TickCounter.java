package app.ui;

/**
 * Counts the owner's graphics frames elapsed since the last reset.
 * If no graphics is present at reset, the base is taken once graphics becomes available.
 */
public final class TickCounter implements TickSource {

    public final Node owner;
    public long baseTicks;
    public boolean paused;

    public TickCounter(Node owner) {
        if (owner == null) {
            throw new NullPointerException("owner");
        }
        this.owner = owner;
        reset();
    }

    @Override
    public void reset() {
        Graphics graphics = owner.graphics;
        if (graphics != null) {
            baseTicks = graphics.frame;
            paused = false;
        } else {
            // When the graphics layer is not available, run with a paused-equivalent behavior.
            paused = true;
        }
    }

    @Override
    public int elapsedTicks() {
        Graphics graphics = owner.graphics;
        int delta = 0;
        if (graphics != null) {
            // This is a deferred reset. The first call with graphics present takes the current
            // frame as base and returns 0.
            if (paused) {
                paused = false;
                baseTicks = graphics.frame;
            }
            // The difference is narrowed to int, then the sign bit is cleared. A difference of -1
            // therefore becomes Integer.MAX_VALUE, not a negative count.
            delta = (int)(graphics.frame - baseTicks) & Integer.MAX_VALUE;
        }
        return delta;
    }
}
