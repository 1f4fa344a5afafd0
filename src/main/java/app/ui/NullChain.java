/*
 * A GridBoard given the id and the byte 6; it reports Order.NONE with an empty name and
 * description.
 */
package app.ui;

public final class NullChain extends GridBoard {
   public NullChain(byte id) {
      super(id, (byte)6);
   }

   @Override
   public Order getKind() {
      return Order.NONE;
   }

   @Override
   public String getName() {
      return "";
   }

   @Override
   public String getDescription() {
      return "";
   }
}
