/*
 * Three fixed Tier instances with values 0, 1 and 2, plus a VALUES array holding them in that
 * order.
 */
package app.ui;

public final class Tier {
    public static final Tier LOW;
    public static final Tier MEDIUM;
    public static final Tier HIGH;
    public static final Tier[] VALUES;

    public final int value;

    static {
        LOW = new Tier(0);
        MEDIUM = new Tier(1);
        HIGH = new Tier(2);
        // clone copies the array, so VALUES is a separate array from the literal built here.
        VALUES = new Tier[] { LOW, MEDIUM, HIGH }.clone();
    }

    public Tier(int value) {
        this.value = value;
    }

    public final int getValue() { return value; }
}
