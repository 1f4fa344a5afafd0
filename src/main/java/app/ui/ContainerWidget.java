package app.ui;

/**
 * A {@link Group} whose preferred size grows to contain its children, tagged
 * with the kind {@code "container"}.
 */
public class ContainerWidget extends Group {

    /** Kind tag of this widget; subclasses may override it. */
    @Override
    public String kind() {
        return "container";
    }

    /**
     * Preferred size: at least the base group's preferred size, grown to fit the
     * padding plus the laid-out content.
     */
    @Override
    public final int prefWidth() {
        // Never smaller than the base preference, e.g. base 100, padding 8 and content 120 give
        // 128.
        return Math.max(super.prefWidth(), horizontalPadding() + Layout.contentWidth(this));
    }

    @Override
    public final int prefHeight() {
        return Math.max(super.prefHeight(), verticalPadding() + Layout.contentHeight(this));
    }

    /** Largest horizontal extent of any child, from its width, position and anchor. */
    @Override
    public final int childrenWidth() {
        // Starting at 0 means no children give 0, and negative extents never lower the result.
        int w = 0;
        for (int i = 0, n = childCount(); i < n; i++) {
            Group c = childAt(i);
            w = Math.max(w, extentOf(c.prefWidth(), c.xPosition(), c.xAnchor()));
        }
        return w;
    }

    @Override
    public final int childrenHeight() {
        int h = 0;
        for (int i = 0, n = childCount(); i < n; i++) {
            Group c = childAt(i);
            h = Math.max(h, extentOf(c.prefHeight(), c.yPosition(), c.yAnchor()));
        }
        return h;
    }

    /**
     * Detaches every child, then clears the child list.
     */
    @Override
    public void clearChildren() {
        if (children != null) {
            Group[] data = (Group[]) children.array();
            // The count is read once before the loop, so it covers exactly the children present at
            // the start.
            for (int i = 0, n = children.size; i < n; i++) detachChild(data[i]);
            // The list is cleared only after every child has been detached.
            children.clear();
        }
    }
}
