package app.ui;

/**
 * An action done to an object handed to it.
 */
public interface ObjectAction {
   void apply(Object target);
}
