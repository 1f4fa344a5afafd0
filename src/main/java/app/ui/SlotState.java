package app.ui;

/**
 * Fixed marker instances, compared by identity.
 */
public final class SlotState {
    /**
     * Instances made elsewhere never match any of these three.
     */
    public static final SlotState Empty = new SlotState();
    public static final SlotState Idle = new SlotState();
    public static final SlotState Blocked = new SlotState();
}
