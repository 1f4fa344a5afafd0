package app.ui;

/**
 * A listener on a widget: it returns whether it took the event.
 */
public interface EventHandler {
    boolean handle(InputEvent2 event);
}
