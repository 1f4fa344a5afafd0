package app.ui;

public final class ScrollDriver extends TimedAction {

    public Scroller scroller;

    public float previousOffset;

    @Override
    public final void reset() {
        // Clearing this makes the next delta start from zero.
        previousOffset = 0;
    }

    @Override
    public final boolean applyDelta (float prev, float curr) {
        float offset = curr - prev;
        // This is the change since the last call. For example, offsets of 10 then 25 give a delta
        // of 15.
        float delta = offset - previousOffset;
        previousOffset = offset;

        // Turn the offset into a speed using the frame time, capped at the maximum frame time.
        final Scroller drs = this.scroller;
        float interval = Engine.timer.getFrameTime();
        final float max_interval = Engine.timer.getMaxFrameTime();
        if (interval > max_interval) interval = max_interval;

        final float scaledOffset = drs.speed * (delta / interval);

        // Move the view by this amount
        final boolean hasMoved = drs.canScroll();
        if (hasMoved) {
            drs.view.translate(drs.axis.project(drs.view.position).scale(scaledOffset));
            if (drs.clampAfterScroll)
                drs.view.clampToBounds(true);
        }
        // The return value reports whether the scroller could scroll, not how far it moved.
        return hasMoved;
    }
}
