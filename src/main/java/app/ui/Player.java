package app.ui;

/**
 * A participant of a battle: the one a scene is played for.
 */
public class Player {
    /** The client's own participant, not the other side's. */
    public boolean isLocal;
    public String name = "";
    /** A mark that a move has put on the participant (0 when none). */
    public short marker;
    /** Whether the participant may go on fighting. */
    public boolean canContinue = true;

    public String getName() {
        return name;
    }

    /**
     * The name as the battle shows it.
     */
    public String getName(boolean full) {
        return name;
    }
}
