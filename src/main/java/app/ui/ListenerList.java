package app.ui;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * A widget's listeners. While they are being called (iterations above 0) a removal waits until
 * the last call has ended, so the loop sees a list that does not change under it.
 */
public final class ListenerList extends Array<Object> {
    public int iterations;
    public final IntArray removed = new IntArray(0);

    public ListenerList(int capacity) {
        super(capacity);
    }

    @Override
    public Object removeIndex(int index) {
        if (iterations > 0) {
            if (!removed.contains(index)) {
                removed.add(index);
            }
            return get(index);
        }
        return super.removeIndex(index);
    }

    public void endIterate() {
        if (--iterations == 0 && removed.size > 0) {
            removed.sort();
            for (int i = removed.size - 1; i >= 0; i--) {
                super.removeIndex(removed.get(i));
            }
            removed.clear();
        }
    }
}
