/*
 * Handles a chosen quantity for a prize. For more than one unit it shows a confirmation dialog
 * with the total price. For a single unit it sends the use request at once.
 */
package app.ui;

import java.text.NumberFormat;

public final class PurchaseOption implements CountListener {
     @Override
     public final void run() {
     }

     public static void requestUse(final Prize unit, final int quantity) {
          Game.session.inventory.send(new UseItemRequest(unit.itemId, (short)quantity));
     }

     @Override
     public final void confirmQuantity(final int quantity) {
          // A quantity of 1 or less skips the dialog. With 3 units at a price of 250, the dialog
          // text gets "3", the label and "$750".
          if (quantity > 1) {
               final String[] args = new String[3];
               args[0] = Integer.toString(quantity);
               args[1] = this.label;
               // The price is widened to long before the multiply, so the total is computed in
               // long arithmetic.
               args[2] = "$" + NumberFormat.getInstance().format((long) this.unit.price * quantity);
               final String format = Strings.format(8039, args);
               final Canvas current = Canvas.current;
               final Prize unit = this.unit;
               // The lambda that sends the request is handed to ConfirmDialog instead of being run
               // here. It captures unit and quantity as locals.
               current.showDialog(new ConfirmDialog(format, () -> requestUse(unit, quantity), null));
          }
          else {
               Game.session.inventory.send(new UseItemRequest(this.unit.itemId, (short)quantity));
          }
     }

     public PurchaseOption(final String label, final Prize unit) {
          super();
          this.label = label;
          this.unit = unit;
     }

     public final String label;
     public final Prize unit;
}
