/*
 * Index, priority and label record; BY_PRIORITY sorts entries by ascending priority.
 */
package app.ui;

import java.util.Comparator;

public final class SortedEntry {

    public static final Comparator<SortedEntry> BY_PRIORITY = Comparator.comparingInt(entry -> entry.priority);

    public final int index;
    public final int priority;
    public final String label;
    public String displayName;


    public SortedEntry(int i, String n, int p) {
        index = i;
        // A 300-character name keeps its first 254 characters; a name of exactly 255 is kept
        // whole.
        if (n.length() > 255) {
            label = n.substring(0, 254);
        } else {
            label = n;
        }

        priority = p;
    }
}
