/*
 * Iterable holder that pairs an ItemStore with a MapHolder. Each iterator call asks the store for
 * an iterator through openIterator.
 */
package app.ui;

import java.util.Iterator;

public final class ObjectList implements Iterable {

    public final ItemStore items;
    public final MapHolder lock;

    public ObjectList() {
        this.items = new ItemStore();
        this.lock = new MapHolder();
    }

    @Override
    public final Iterator iterator() {
        final ItemIterator openIterator = this.items.openIterator();
        return openIterator;
    }
}
