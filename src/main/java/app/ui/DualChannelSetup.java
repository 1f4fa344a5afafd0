/*
 * Builds two property stores from the same config and binds both to the shared controller, the
 * primary with false and the secondary with true.
 */
package app.ui;

public final class DualChannelSetup {
   public ChannelListener listener;
   public int phase;
   public int pendingCount;
   public final PropertyStore primary;
   public final PropertyStore secondary;

   public DualChannelSetup(PropertyStore config) {
      this.primary = new PropertyStore(config);
      this.primary.bind(Controller.SHARED, false);
      this.secondary = new PropertyStore(config);
      this.secondary.bind(Controller.SHARED, true);
   }
}
