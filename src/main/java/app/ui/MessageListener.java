/*
 * Callback that receives a message text along with a device id and a sender id.
 */
package app.ui;

public interface MessageListener {
    void onMessage(byte deviceId, int senderId, String message);
}
