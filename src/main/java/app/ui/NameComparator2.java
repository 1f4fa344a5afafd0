/*
 * Orders Named objects by getName using String.compareTo, and any other type fails with a
 * ClassCastException.
 */
package app.ui;

import java.util.Comparator;

public final class NameComparator2 implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Named named1 = (Named) o1;
        Named named2 = (Named) o2;
        return named1.getName().compareTo(named2.getName());
    }
}
