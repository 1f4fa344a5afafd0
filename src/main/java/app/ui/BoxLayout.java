/*
 * Lays out child nodes in a single row when orientation is 1, and in a single column for any other
 * value, with spacing pixels between neighbours. getMinWidth and getPrefWidth report the size the
 * container needs, including horizontal padding. In a row this is the sum of child widths plus
 * gaps; in a column it is the widest child. getContentWidth and getContentHeight size the child
 * area without padding, using the same Node.fit expressions that layout uses to size each child.
 * layout also shifts each child across the cross axis by the alignment's weight. Setters call
 * invalidate only when a value actually changes.
 */
package app.ui;

public class BoxLayout extends Node {
    public int orientation;
    public int spacing;
    public Align alignment;

    public BoxLayout() {
        // Delegates with orientation 1, so a default box is a row aligned to TOP.
        this(1);
    }

    /**
     * Returns the largest preferred width among node's children, or 0 when it has none;
     * getPrefWidth uses it for columns.
     */
    public static int maxPrefWidth(Node node) {
        int count = node.childCount();
        int max = 0;

        for (int i = 0; i < count; ++i) {
            max = Math.max(max, node.child(i).getPrefWidth());
        }

        return max;
    }

    /**
     * Returns the largest minimum width among node's children, or 0 when it has none; getMinWidth
     * uses it for columns.
     */
    public static int maxMinWidth(Node node) {
        int count = node.childCount();
        int max = 0;

        for (int i = 0; i < count; ++i) {
            max = Math.max(max, node.child(i).getMinWidth());
        }

        return max;
    }

    /**
     * Builds a top-aligned row and appends the children in the order given.
     */
    public BoxLayout(Node... children) {
        this.alignment = Align.TOP;
        this.orientation = 1;
        this.addAll(children);
    }

    public BoxLayout(int orientation) {
        this.alignment = Align.TOP;
        this.orientation = orientation;
    }

    @Override
    public final String getThemeName() {
        return "boxlayout";
    }

    /**
     * A null alignment throws instead of being stored, because layout reads weights from it;
     * setting the current value again does not invalidate.
     */
    public final void setAlignment(Align alignment) {
        if (alignment != null) {
            if (this.alignment != alignment) {
                this.alignment = alignment;
                this.invalidate();
            }
        } else {
            throw new NullPointerException("alignment");
        }
    }

    @Override
    public final int getMinWidth() {
        int total;
        if (this.orientation == 1) {
            int gap = this.spacing;
            int count;
            // n children need n-1 gaps, and the max with 0 keeps an empty box from producing a
            // negative gap; for example, 3 children with spacing 4 start the total at 8 before the
            // widths are added.
            total = Math.max(0, (count = this.childCount()) - 1) * gap;
            for (int i = 0; i < count; ++i) {
                total = this.child(i).getMinWidth() + total;
            }
        } else {
            total = maxMinWidth(this);
        }

        // The result never drops below the superclass minimum, even when the children are
        // narrower.
        return Math.max(super.getMinWidth(), this.getHorizontalPadding() + total);
    }

    @Override
    public final int getPrefWidth() {
        int total;
        // For orientation 1 this sums the preferred widths with spacing, as getMinWidth sums the
        // widths; other orientations take the widest preferred width.
        if (this.orientation != 1) {
            total = maxPrefWidth(this);
        } else {
            int gap = this.spacing;
            int count;
            total = Math.max(0, (count = this.childCount()) - 1) * gap;
            for (int i = 0; i < count; ++i) {
                total = this.child(i).getPrefWidth() + total;
            }
        }

        return Math.max(super.getPrefWidth(), this.getHorizontalPadding() + total);
    }

    @Override
    public final int getContentWidth() {
        int total;
        if (this.orientation == 1) {
            int gap = this.spacing;
            int count;
            total = Math.max(0, (count = this.childCount()) - 1) * gap;
            for (int i = 0; i < count; ++i) {
                Node child;
                // Each child's width is fitted from its min width, min height and max width, which
                // is the same value layout assigns, so this total matches the row that layout
                // builds.
                total = Node.fit((child = this.child(i)).getMinWidth(), child.getMinHeight(), child.getMaxWidth()) + total;
            }
        } else {
            int count = this.childCount();
            int max = 0;
            for (int i = 0; i < count; ++i) {
                Node child;
                max = Math.max(max, Node.fit((child = this.child(i)).getMinWidth(), child.getMinHeight(), child.getMaxWidth()));
            }
            total = max;
        }

        return total;
    }

    @Override
    public final int getContentHeight() {
        int total;
        if (this.orientation == 1) {
            int count = this.childCount();
            total = 0;
            for (int i = 0; i < count; ++i) {
                Node child;
                // The row's height is the tallest fitted height, taken from the preferred sizes
                // capped by the max height, as layout computes it when alignment is not FILL.
                total = Math.max(total, Node.fit((child = this.child(i)).getPrefWidth(), child.getPrefHeight(), child.getMaxHeight()));
            }
        } else {
            int gap = this.spacing;
            int count;
            // A column's height is the sum of the fitted heights plus (n-1) gaps.
            int sum = Math.max(0, (count = this.childCount()) - 1) * gap;
            for (int i = 0; i < count; ++i) {
                Node child;
                sum = Node.fit((child = this.child(i)).getPrefWidth(), child.getPrefHeight(), child.getMaxHeight()) + sum;
            }
            total = sum;
        }

        return total;
    }

    @Override
    public final void applyAttributes(TreeContext context) {
        super.applyAttributes(context);
        TreeContext attributes;
        // A missing spacing attribute gives 0.
        int value = (attributes = context).getInt(0, "spacing");
        if (this.spacing != value) {
            this.spacing = value;
            this.invalidate();
        }

        Align resolved;
        Align parsed;
        // When getEnum returns null, the alignment falls back to TOP, so applying attributes
        // overwrites any alignment set earlier in code.
        if ((parsed = attributes.getEnum("alignment", true, (resolved = Align.TOP).getDeclaringClass(), null)) != null) {
            resolved = parsed;
        }

        this.setAlignment(resolved);
    }

    @Override
    public final void layout() {
        // A box with no children places nothing.
        if (this.childCount() > 0) {
            if (this.orientation == 1) {
                int gap = this.spacing;
                Align align = this.alignment;
                int count = this.childCount();
                int innerHeight = this.getInnerHeight();
                int x = this.getInnerX();
                int y = this.getInnerY();

                for (int i = 0; i < count; ++i) {
                    Node child;
                    int width = Node.fit((child = this.child(i)).getMinWidth(), child.getMinHeight(), child.getMaxWidth());
                    int height;
                    // FILL stretches every child to the full inner height and ignores its
                    // preferred height.
                    if (align == Align.FILL) {
                        height = innerHeight;
                    } else {
                        height = Node.fit(child.getPrefWidth(), child.getPrefHeight(), child.getMaxHeight());
                    }

                    // The offset is (innerHeight - height) * verticalWeight / 2 with integer
                    // division; weight 0 keeps the child at the top edge, and with weight 1,
                    // innerHeight 100 and height 40 the offset is 30.
                    int offset = (innerHeight - height) * align.verticalWeight / 2;
                    child.setSize(width, height);
                    child.setPosition(x, offset + y);
                    // x moves past this child plus one gap, so the gap after the last child is
                    // never used.
                    x = width + gap + x;
                }
            } else {
                int gap = this.spacing;
                Align align = this.alignment;
                int count = this.childCount();
                int innerWidth = this.getInnerWidth();
                int x = this.getInnerX();
                int y = this.getInnerY();

                for (int i = 0; i < count; ++i) {
                    Node child = this.child(i);
                    int width;
                    if (align == Align.FILL) {
                        width = innerWidth;
                    } else {
                        width = Node.fit(child.getMinWidth(), child.getMinHeight(), child.getMaxWidth());
                    }

                    int height = Node.fit(child.getPrefWidth(), child.getPrefHeight(), child.getMaxHeight());
                    // This works like the row case, but horizontally: with weight 1, innerWidth
                    // 100 and width 40, the child starts 30 pixels from the left.
                    int offset = (innerWidth - width) * align.horizontalWeight / 2;
                    child.setSize(width, height);
                    child.setPosition(offset + x, y);
                    // y moves past this child plus one gap.
                    y = height + gap + y;
                }
            }
        }

    }

    /**
     * Each child is inserted at the current end, so the order is kept; an empty array returns at
     * once.
     */
    public final void addAll(Node... children) {
        if (children.length < 1) {
            return;
        }

        for (Node child : children) {
            this.insert(this.childCount(), child);
        }

    }
}
