/*
 * Immutable sprite record with three static orderings: by info rank ascending, by priority
 * ascending, and by depth descending. Each comparator returns only -1, 0 or 1, and equal fields
 * compare as 0.
 */
package app.ui;

import java.util.Comparator;

public final class SortableSprite {
    public final int zOrder;
    public final int priority;

    public final Appearance[] frames;

    public final int depth;

    public final DateInfo info;

    public SortableSprite(final int zOrder, final DateInfo info, final int priority, final int depth, final Appearance[] frames) {
        this.zOrder = zOrder;
        this.priority = priority;
        this.depth = depth;
        this.frames = frames;
        this.info = info;
    }

    /**
     * Ranks 3 and 7 give -1, so the lower rank comes first.
     */
    public static int compareByInfo(final SortableSprite a, final SortableSprite b) {
        if (a.info.rank == b.info.rank) {
            return 0;
        }

        return a.info.rank > b.info.rank ? 1 : -1;
    }

    /**
     * Priorities 2 and 9 give -1, so the lower priority comes first.
     */
    public static int compareByPriority(final SortableSprite a, final SortableSprite b) {
        if (a.priority == b.priority) {
            return 0;
        }

        return a.priority > b.priority ? 1 : -1;
    }

    // Deeper sprites come first
    public static int compareByDepth(final SortableSprite a, final SortableSprite b) {
        if (a.depth == b.depth) {
            return 0;
        }

        // Depths 5 and 2 give -1, so 5 sorts before 2.
        return a.depth < b.depth ? 1 : -1;
    }

    /**
     * Comparators over the static methods above, for passing to sort calls.
     */
    public static final Comparator<SortableSprite> BY_DEPTH = SortableSprite::compareByDepth;

    public static final Comparator<SortableSprite> BY_PRIORITY = SortableSprite::compareByPriority;

    public static final Comparator<SortableSprite> BY_INFO = SortableSprite::compareByInfo;
}
