package app.ui;

/**
 * An instruction of the server's battle script, with the flags it came with and the two optional
 * values that the flags announce.
 */
public abstract class Instruction {
    public byte flags;
    public int firstExtra;
    public int secondExtra;
    /** Which optional values it carried: bit 1 the first, bit 2 the second. */
    public byte extras;

    public final void markExtra(byte bit) {
        extras |= bit;
    }

    /**
     * Whether the instruction waits for its turn in the battle's pending queue.
     */
    public boolean isDeferred() {
        return false;
    }
}
