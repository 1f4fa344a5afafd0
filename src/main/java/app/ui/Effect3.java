package app.ui;

/**
 * The base of the move and item effects (see Command).
 */
public abstract class Effect3 implements Command {
    /**
     * Whether the effect waits for its turn in the battle's pending queue.
     */
    public boolean isDeferred() {
        return false;
    }
}
