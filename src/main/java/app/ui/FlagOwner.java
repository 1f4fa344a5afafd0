package app.ui;

/**
 * Something with a flag that a timeline's callback sets.
 */
public class FlagOwner {
    public boolean flag;
}
