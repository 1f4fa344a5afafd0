/*
 * Copies an element's x or y position into the shared GameSettings whenever a property change
 * event for that axis arrives. It marks the settings dirty only when the stored value actually
 * differs.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public final class PositionSync implements PropertyChangeListener {
    public final Element view;

    public PositionSync(Element view) {
        this.view = view;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent e) {
        // Events that arrive while the view is detached are ignored, so positions from a detached
        // view never reach the settings.
        if (!view.attached) {
            return;
        }
        String name = e.getPropertyName();
        if ("x".equals(name)) {
            int x = ((Node) view).x;
            // If the new x equals the stored one, dirty is left unchanged.
            if (GameSettings.x != x) {
                GameSettings.x = x;
                GameSettings.dirty = true;
            }
        } else {
            // Property names other than "x" and "y" are ignored.
            if ("y".equals(name)) {
                int y = ((Node) view).y;
                if (GameSettings.y != y) {
                    GameSettings.y = y;
                    GameSettings.dirty = true;
                }
            }
        }
    }
}
