package app.ui;

/**
 * An action in the battle's queue. The battle runs the actions in order: it executes the one at
 * the head, and takes the next once this one is ready.
 */
public abstract class Command2 {
    public boolean started;

    public abstract Phase getKind();

    public abstract void execute();

    /**
     * Whether the action has done what it does; until then the queue waits for it.
     */
    public boolean isReady() {
        return true;
    }

    public boolean isPersistent() {
        return false;
    }
}
