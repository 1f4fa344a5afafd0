package app.ui;

/**
 * Which dispatch table a connection's state uses: state 1 is the handshake, whose frames do not
 * reach the tables; each later state n uses table n - 1.
 */
public final class ProtocolStates {
   public static final int LAST = 3;

   private ProtocolStates() {
   }

   public static int index(int state) {
      return state > 1 && state <= LAST + 1 ? state - 1 : 0;
   }
}
