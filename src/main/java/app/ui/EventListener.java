package app.ui;

/**
 * Told when the user cancels (the cancel key of an input filter).
 */
public interface EventListener {
   void onCancel();
}
