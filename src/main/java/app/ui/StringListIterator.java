package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over strings.
 *
 */
public final class StringListIterator implements Iterator {
    /** The next node, {@code null} when exhausted */
    public StringNode head;

    /**
     * Creates a string iterator.
     *
     * @param node the head node
     */
    public StringListIterator(StringNode node) {
        head = node;
    }

    @Override
    public final boolean hasNext() {
        return head != null;
    }

    @Override
    public final Object next() {
        if (head != null) {
            // The value is read before advancing, so each node's string is returned exactly once.
            String value = head.value;
            head = head.next;
            return value;
        }
        // Calling next after hasNext returns false throws, as Iterator requires.
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        // The iterator is read-only, so remove always throws.
        throw new UnsupportedOperationException("Not supported");
    }
}
