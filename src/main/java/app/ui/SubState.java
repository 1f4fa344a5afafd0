package app.ui;

/**
 * One state of a host's state machine; it keeps the host that runs it.
 */
public abstract class SubState {
   public final SubStateHost host;

   public SubState(SubStateHost host) {
      this.host = host;
   }
}
