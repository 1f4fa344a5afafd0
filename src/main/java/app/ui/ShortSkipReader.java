package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads and discards a single short from the buffer.
 */
public final class ShortSkipReader {
    /**
     * @param buffer buffer whose next two bytes are skipped
     */
    public ShortSkipReader(ByteBuffer buffer) {
        // Advances the position by two. It throws BufferUnderflowException if fewer than two bytes
        // remain.
        buffer.getShort();
    }
}
