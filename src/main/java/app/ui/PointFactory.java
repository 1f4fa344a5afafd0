/*
 * Adds the given point to the list, then returns a fresh Point at x, y, z.
 */
package app.ui;

import java.util.ArrayList;

public abstract class PointFactory {
   public static Point addPoint(ArrayList list, Point point, int x, int y, int z) {
      list.add(point);
      return new Point(x, y, z);
   }
}
