/*
 * Segment that plays its children one after another and repeats that sequence. period is the sum
 * of the children's durations. duration is period times repeatCount, or Integer.MAX_VALUE when
 * repeatCount is 0 for endless looping. play() maps the time to a local time inside one cycle,
 * finds the child covering it, picks the marker that follows, and hands playback to that child.
 * maxLength and maxDepth report the largest value among the children.
 */
package app.ui;

public final class WeightedGroup extends Segment {
    public final Segment[] children;
    public final int repeatCount;
    public final int period;

    public WeightedGroup(final Segment[] children, final int repeatCount) {
        this.children = children;
        this.repeatCount = repeatCount;

        // These asserts are checked only when assertions are enabled; firstMarker relies on
        // children being non-empty.
        assert repeatCount >= 0;
        assert children.length > 0;

        // Durations are added onto the inherited duration field.
        for (final Segment segment : children) {
            duration += segment.duration;
        }

        period = duration;

        // A repeat count of 0 loops forever
        if (repeatCount == 0) {
            duration = Integer.MAX_VALUE;
        } else {
            duration *= repeatCount;
        }
    }

    @Override
    public int maxLength() {
        // Starting at 0 means the result is never below 0.
        int max = 0;

        for (final Segment kf : children) {
            max = Math.max(max, kf.maxLength());
        }

        return max;
    }

    @Override
    public int maxDepth() {
        int max = 0;

        for (final Segment kf : children) {
            max = Math.max(max, kf.maxDepth());
        }

        return max;
    }

    @Override
    public Marker firstMarker() {
        // The group begins where its first child begins.
        return children[0].firstMarker();
    }

    @Override
    public void play(int time, Marker next, int scale, int elapsed, int startIndex, int h, RenderCtx ctx, Filter filter) {
        // A zero period would make the modulo and division below divide by zero, so nothing plays.
        if (period == 0) { return; }

        int cycle = 0;
        int toll;

        if (repeatCount == 0) {
            toll = time % period;
        } else {
            // With period 100 and repeatCount 3, time 250 gives cycle 2 and a local time of 50.
            // The min keeps the cycle from going past the last repeat.
            toll = time - Math.min(cycle = time / period, repeatCount - 1) * period;
        }

        Segment segment = null;

        // Find the child that covers the local time and the marker that follows it
        for (int i = 0; i < children.length; i++) {
            segment = children[i];

            // Children the time has already passed, and children with no duration, are skipped by
            // subtracting their duration.
            if (toll >= segment.duration || segment.duration <= 0) {
                toll -= segment.duration;
                continue;
            }

            // The next marker is the following child's first marker. After the last child, it
            // wraps to the group's own first marker while more cycles remain; otherwise the
            // caller's next is kept.
            if (i + 1 < children.length) {
                next = children[i + 1].firstMarker();
            } else {
                if (repeatCount == 0 || cycle + 1 < repeatCount) {
                    next = firstMarker();
                }
            }

            break;
        }

        if (segment != null) {
            // The chosen child gets the time local to itself, with every other argument passed
            // through unchanged.
            segment.play(toll, next, scale, elapsed, startIndex, h, ctx, filter);
        }
    }
}
