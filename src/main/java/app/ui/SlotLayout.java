/*
 * SlotMap fixed to twenty slot values; two of them are -1.
 */
package app.ui;

public final class SlotLayout extends SlotMap {
    public static SlotLayout instance;

    public SlotLayout() {
        super(0, 1, 2, 3, 0, 1, 2, 3, 4, 6, 9, -1, 10, -1, 7, 8, 11, 12, 13, 14);
    }
}
