package app.ui;

/**
 * A widget that the keys move through: it says which of its parts takes the focus first.
 */
public interface KeyboardNavigable {
   void focusDefault(Graphics context);
}
