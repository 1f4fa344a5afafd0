package app.ui;

/**
 * Stores the window's maximized flag in its WindowEvents.
 */
public final class DebugFlagUpdater implements Runnable {
   public final MaximizeRelay relay;
   public final boolean maximized;

   public DebugFlagUpdater(MaximizeRelay relay, boolean maximized) {
      this.relay = relay;
      this.maximized = maximized;
   }

   @Override
   public final void run() {
      relay.host.maximized = maximized;
   }
}
