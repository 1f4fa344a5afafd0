package app.ui;

/**
 * A panel that the server opens: a row for each entry, its text beside its value and, where the
 * entry has one, the extra value's text.
 */
public final class PanelView extends Group2 {
   public final Controller2 controller;
   public final int priority;
   public final DialogLayout rows = new DialogLayout();

   public PanelView(Controller2 controller, int priority, int[] ids, int[] values, TypedValue[] extras) {
      this.controller = controller;
      this.priority = priority;
      setStyle("panelview");
      for (int i = 0; i < ids.length; ++i) {
         String value = Integer.toString(values[i]);
         if (extras[i] != null && extras[i].text != null) {
            value += " " + extras[i].text;
         }
         rows.addItemsToRow(new Hook(Strings.get(ids[i])), new Hook(value));
      }
      setHeader(rows);
   }

   /**
    * Takes the size its rows need.
    */
   public final void prepare() {
      pack();
   }
}
