/*
 * Immutable min, preferred and max sizes, checked on construction; the single-argument form sets
 * all three equal.
 */
package app.ui;

public final class SizeRange {

    public final int min;
    public final int preferred;
    public final int max;

    public SizeRange(int fixed) {
        this(fixed, fixed, fixed);
    }

    public SizeRange(int min, int preferred, int max) {
        if (min < 0) {
            throw new IllegalArgumentException("min");
        }
        if (preferred < min) {
            throw new IllegalArgumentException("preferred");
        }
        // A max of 0 skips the upper check, so (5, 10, 0) is accepted while (5, 10, 8) throws.
        if (max < 0 || (max > 0 && max < preferred)) {
            throw new IllegalArgumentException("max");
        }

        this.min = min;
        this.preferred = preferred;
        this.max = max;
    }
}
