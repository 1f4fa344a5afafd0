/*
 * Sorts Scene2 objects by info.priority, highest first, by swapping the operands.
 */
package app.ui;

import java.util.Comparator;

public final class PriorityDescComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Scene2) obj2).info.priority - ((Scene2) obj).info.priority;
    }
}
