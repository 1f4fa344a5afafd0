/*
 * Lets an object report a name through its one method.
 */
package app.ui;

public interface Named {
   String getName();
}
