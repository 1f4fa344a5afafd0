package app.ui;

/**
 * A participant of a battle: the one a scene is played for.
 */
public class Player {
    /** The client's own participant, not the other side's. */
    public boolean isLocal;
}
