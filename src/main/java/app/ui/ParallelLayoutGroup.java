/*
 * Lays children over the same span on each axis. Every size query returns the largest size among
 * the counted children on that axis, and setBounds gives each counted child the group's full
 * origin and size. A child counts when the owner's includeHidden flag is set or the child is
 * visible. Gaps have no meaning here, so addGap2 logs a warning and returns the group unchanged.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ParallelLayoutGroup extends LayoutGroup {
    public final Filter2 owner;

    public ParallelLayoutGroup(Filter2 owner) {
        super(owner);
        this.owner = owner;
    }

    /**
     * The nodes as one more parallel group of the same layout.
     */
    public final LayoutGroup groupOf(Node[] nodes) {
        return owner.rowsOf(nodes);
    }

    @Override
    public final int getMinimumSize(int axis) {
        // Starts at zero, so an empty group, or one with no counted children, reports 0; for
        // example, minimum sizes 10, 25 and 15 give 25.
        int size = 0;
        int count = this.children.size();

        for (int i = 0; i < count; ++i) {
            LayoutItem item = this.children.get(i);
            if (this.owner.includeHidden || item.isVisible()) {
                size = Math.max(size, item.getMinimumSize(axis));
            }
        }

        return size;
    }

    @Override
    public final int getPreferredSize(int axis) {
        int size = 0;
        int count = this.children.size();

        for (int i = 0; i < count; ++i) {
            LayoutItem item = this.children.get(i);
            if (this.owner.includeHidden || item.isVisible()) {
                size = Math.max(size, item.getPreferredSize(axis));
            }
        }

        return size;
    }

    @Override
    public final int getMaximumSize(int axis) {
        int size = 0;
        int count = this.children.size();

        for (int i = 0; i < count; ++i) {
            LayoutItem item = this.children.get(i);
            if (this.owner.includeHidden || item.isVisible()) {
                size = Math.max(size, item.getMaximumSize(axis));
            }
        }

        return size;
    }

    @Override
    public final void setBounds(int axis, int origin, int size) {
        int count = this.children.size();

        for (int i = 0; i < count; ++i) {
            LayoutItem item = this.children.get(i);
            if (this.owner.includeHidden || item.isVisible()) {
                item.setBounds(axis, origin, size);
            }
        }

    }

    @Override
    public final LayoutGroup addGap2() {
        // The Throwable is only logged to record the caller's stack; nothing is thrown.
        Logger.getLogger(Filter2.class.getName()).log(Level.WARNING, "Useless call to addGap() on ParallelGroup", new Throwable());
        return this;
    }
}
