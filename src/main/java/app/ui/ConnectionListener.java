package app.ui;

/**
 * Told when a connection's handshake has gone out and when it closes before the handshake is done.
 */
public interface ConnectionListener {
   void onReady(EncryptedConnection connection);

   void onClosed(EncryptedConnection connection);
}
