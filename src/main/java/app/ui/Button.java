package app.ui;

/**
 * A button: a label that runs its action when the mouse button goes down and comes up on it.
 */
public class Button extends Hook {
   public Runnable action;
   public boolean armed;

   public Button() {
      this("");
   }

   public Button(String text) {
      super(text);
      setStyle("button");
   }

   public final void onClick(Runnable action) {
      this.action = action;
   }

   @Override
   public boolean handleInput(InputEvent event) {
      if (!event.isMouse()) {
         return false;
      }
      if (event.isPressed()) {
         armed = true;
      } else if (armed) {
         armed = false;
         if (action != null) {
            action.run();
         }
      }
      return true;
   }
}
