package app.ui;

/**
 * Runs the UI's listeners and change events.
 */
public final class UiNotifier {
   private UiNotifier() {
   }

   /**
    * Tells each listener, in the order they were added, that a value changed.
    */
   public static void notifyChanged(Runnable[] listeners) {
      for (Runnable listener : listeners) {
         listener.run();
      }
   }

   public static void dispatch(Runnable event) {
      event.run();
   }
}
