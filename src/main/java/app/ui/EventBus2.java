package app.ui;

/**
 * The stage that widgets and their events belong to; dirty asks for the window to be drawn again
 * while widgets act.
 */
public class EventBus2 {
    public boolean dirty;
}
