/*
 * A callback that takes one result of any type as an Object.
 */
package app.ui;

public interface ResultHandler {
   void onResult(Object result);
}
