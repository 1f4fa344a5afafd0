package app.ui;

/**
 * An event fired at a widget: it goes down the widget's parents to it (capture), to its own
 * listeners, and back up when it bubbles; a listener that takes it marks it handled, and one that
 * cancels it stops it.
 */
public class InputEvent2 {
    public EventBus2 stage;
    public Widget2 target;
    public Widget2 currentTarget;
    public boolean bubbles = true;
    public boolean handled;
    public boolean cancelled;
}
