/*
 * Four fixed modes, codes 0 to 3, held in VALUES at the index of their code; FIRST and LAST are
 * the ends.
 */
package app.ui;

public final class SyncMode {
    public static final SyncMode[] VALUES;
    public static final SyncMode FIRST;
    public static final SyncMode LAST;
    public final int code;

    public SyncMode(final int code) {
        this.code = code;
    }

    static {
        VALUES = new SyncMode[] { FIRST = new SyncMode(0), new SyncMode(1), new SyncMode(2), LAST = new SyncMode(3) };
    }
}
