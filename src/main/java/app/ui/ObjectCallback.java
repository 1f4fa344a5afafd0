package app.ui;

/**
 * A handler with one method that takes a single object.
 */
public interface ObjectCallback {
   void handle(Object object);
}
