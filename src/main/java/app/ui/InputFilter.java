package app.ui;

/**
 * Decides whether an input event goes on to the handlers behind it.
 */
public abstract class InputFilter {
   public abstract boolean accept(InputEvent event);
}
