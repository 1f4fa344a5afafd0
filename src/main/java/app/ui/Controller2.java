package app.ui;

/**
 * The UI's controller of the panels that the server opens: it shows one at a time on its canvas.
 */
public final class Controller2 {
   public final Canvas canvas;
   public PanelView panel;

   public Controller2(Canvas canvas) {
      this.canvas = canvas;
   }

   /**
    * Closes the panel that the server opened last, if one is open.
    */
   public final void reset() {
      if (panel != null) {
         canvas.removeChild(panel);
         panel = null;
      }
   }

   /**
    * Shows the node over the screen; its owner places it.
    */
   public final void push(Node node) {
      canvas.addChild(node);
   }
}
