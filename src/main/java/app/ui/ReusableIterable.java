package app.ui;

import java.util.Iterator;

/**
 * An {@link Iterable} that keeps two iterators and hands them out in turn, so that
 * no new iterator is created on each call to {@link #iterator()}.
 */
public final class ReusableIterable implements Iterable {
	
	public ReusableIterable (ItemArray meta) {
        this(meta, true);
	}

	public ReusableIterable (ItemArray meta, boolean allowRemove) {
		source = meta;
		pooled = allowRemove;
	}

	public final boolean pooled;
	public final ItemArray source;

	public ReusableIterator first, second;

	@Override
	public final Iterator iterator () {
		// Both iterators are created on the first call only.
		if (first == null) {
			first = new ReusableIterator(source, pooled);
			second = new ReusableIterator(source, pooled);
		}
		// Each call hands out the iterator not in use and marks the other free. A third nested
		// loop therefore restarts an outer iterator at position 0.
		if (!first.inUse) {
			first.position = 0;
			first.inUse = true;
			second.inUse = false;
			return first;
		} else {
			second.position = 0;
			second.inUse = true;
			first.inUse = false;
			return second;
		}
	}
}
