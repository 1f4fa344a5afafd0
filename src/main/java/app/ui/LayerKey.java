/*
 * Sort key that orders by layer, then depth, then order, each one descending.
 */
package app.ui;

public final class LayerKey implements Comparable {
   public final byte layer;
   public final float depth;
   public final int order;

   public LayerKey(final byte layer, final float depth, final int order) {
      this.layer = layer;
      this.depth = depth;
      this.order = order;
   }

   @Override
   public final int compareTo(final Object name) {
      final LayerKey other;
      // Subtracting this from other reverses the natural order: with this.layer 3 and other.layer
      // 1 the result is -2, so layer 3 sorts first.
      return ((other = (LayerKey) name).layer != this.layer)
         ? (other.layer - this.layer)
         : ((other.depth != this.depth)
               ? Float.compare(other.depth, this.depth)
               : ((other.order != this.order) ? (other.order - this.order)
                                             : 0));
   }
}
