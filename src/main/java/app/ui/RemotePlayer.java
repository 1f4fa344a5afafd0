package app.ui;

/**
 * Another player that the session knows: the id the server gives it and the name it shows as.
 * The views that show the player listen for its changes.
 */
public final class RemotePlayer extends ChangeSource {
   public final int id;
   public String displayName;

   public RemotePlayer(int id, String displayName) {
      this.id = id;
      this.displayName = displayName;
   }

   public final void refresh() {
      UiNotifier.notifyChanged(listeners);
   }
}
