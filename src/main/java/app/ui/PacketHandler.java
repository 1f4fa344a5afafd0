/*
 * Abstract base for packet handlers that keeps one flags byte. By default it allows every item,
 * uses priority 0 and does not block; subclasses must write their payload into the buffer in
 * encode.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class PacketHandler {
    public final byte flags;

    public PacketHandler(byte flags) {
        this.flags = flags;
    }

    public boolean isAllowed(Item item, CharacterStats session) {
        return true;
    }

    public int getPriority() {
        return 0;
    }

    public boolean isBlocking() {
        return false;
    }

    public abstract void encode(ByteBuffer buffer);
}
