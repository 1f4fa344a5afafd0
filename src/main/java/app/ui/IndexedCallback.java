/*
 * A callback that receives an int index together with a Tween.
 */
package app.ui;

public interface IndexedCallback {
    public void accept(int i, Tween tween);
}
