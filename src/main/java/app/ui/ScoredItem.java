/*
 * A progress record (kind, total, done) with a cached percentage and a settable priority, plus
 * sort comparators. ORDER sorts by total descending, PERCENT by percent descending, and PRIORITY
 * by priority ascending with null items last. The class registers itself with ClassRegistry on
 * load.
 */
package app.ui;

import java.util.Comparator;

public final class ScoredItem {
	static {
		ClassRegistry.register(ScoredItem.class);
	}

    public static final Comparator<ScoredItem> ORDER_COMPARATOR = ScoredItem::compareTotal;

    public static final Comparator<ScoredItem> PERCENT_COMPARATOR = ScoredItem::comparePercent;

    public static final Comparator<ScoredItem> PRIORITY_COMPARATOR = Comparator.comparingInt (ScoredItem::priorityOf);

    public final short kind;
    public final int total;
    public final int done;
    public float percent;

    public byte priority;

    public ScoredItem(short kind, int total, int done) {
		this.kind = kind;
		this.total = total;
		this.done = done;
		updatePercent();
    }

    public final void updatePercent() {
		// Casting done first avoids integer division; e.g. done 3 of total 4 gives 75.0. A total
		// of 0 yields Infinity, or NaN when done is also 0.
		this.percent = (float) done / total * 100.0f;
    }

    public static int priorityOf(final ScoredItem anEntry) {
		return anEntry != null ? anEntry.priority : Integer.MAX_VALUE;
    }

    public static int comparePercent(final ScoredItem lhs, final ScoredItem rhs) {
		if (lhs.percent == rhs.percent) {
			return 0;
		} else {
			// The arguments are swapped so that higher percentages sort first.
			return Float.compare(rhs.percent, lhs.percent);
		}
    }

    public static int compareTotal(final ScoredItem lhs, final ScoredItem rhs) {
		if(lhs.total == rhs.total) {
			return 0;
		}
		// Higher totals sort first; e.g. lhs 10 against rhs 5 returns -1.
		return lhs.total < rhs.total ? 1 : -1;
    }
}
