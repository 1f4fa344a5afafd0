package app.ui;

/**
 * Work held back until it is fired.
 */
public interface Deferred {
   void fire();
}
