/*
 * Holds a fixed array of 16 int slots, each zero until written.
 */
package app.ui;

public final class SlotTable {
    public final int[] slots = new int[16];
}
