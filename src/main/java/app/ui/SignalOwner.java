/*
 * Something with one fire action that takes no arguments.
 */
package app.ui;

public interface SignalOwner {
   void fire();
}
