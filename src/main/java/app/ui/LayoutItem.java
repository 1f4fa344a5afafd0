package app.ui;

/**
 * Something a group layout places on one axis at a time: axis 0 is horizontal, 1 vertical.
 */
public interface LayoutItem {
   boolean isVisible();

   int getMinimumSize(int axis);

   int getPreferredSize(int axis);

   int getMaximumSize(int axis);

   void setBounds(int axis, int origin, int size);
}
