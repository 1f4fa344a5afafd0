package app.ui;

/**
 * A rectangle at (x, y) of width and height.
 */
public class Region {
   public int x;
   public int y;
   public int width;
   public int height;

   public Region(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public Region(Region other) {
      this(other.x, other.y, other.width, other.height);
   }
}
