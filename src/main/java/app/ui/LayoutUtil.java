/*
 * Sets one grid cell's offset to another cell's offset plus a given amount.
 */
package app.ui;

public abstract class LayoutUtil {

   public static void alignVertically(OffsetGrid layout, int srcCol, int srcRow, float offset, int dstCol, int dstRow) {
      float offset1 = layout.getOffset(srcCol, srcRow);
      layout.setOffset(dstCol, dstRow, offset1 + offset);
   }
}
