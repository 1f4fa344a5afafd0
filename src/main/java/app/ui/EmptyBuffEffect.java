/*
 * Declares a final subclass of InputEvent2 that adds no members.
 */
package app.ui;

public final class EmptyBuffEffect extends InputEvent2 {
}
