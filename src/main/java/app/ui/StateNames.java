package app.ui;

/**
 * Names of the connection's states for log lines: 1 before the handshake, 2 after it.
 */
public final class StateNames {
   private StateNames() {
   }

   public static String nameOf(int state) {
      switch (state) {
         case 1:
            return "HANDSHAKE";
         case 2:
            return "CONNECTED";
         default:
            return "STATE_" + state;
      }
   }
}
