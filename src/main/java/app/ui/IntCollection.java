/*
 * A minimal int collection view with an emptiness check and conversion to an int array.
 */
package app.ui;

public interface IntCollection {
    boolean isEmpty();
    int[] toArray();
}
