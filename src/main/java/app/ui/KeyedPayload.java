/*
 * Pairs an item key with a byte payload, and the constructor throws IllegalArgumentException
 * unless the payload length equals Node2.pattern.length.
 */
package app.ui;

public final class KeyedPayload {

    public final Item key;
    public final byte[] payload;

    public KeyedPayload(Item key, byte[] payload) {
        if (payload.length != Node2.pattern.length) {
            throw new IllegalArgumentException();
        } else {
            this.key = key;
            this.payload = payload;
        }
    }
}
