/*
 * Reads a 4-byte payload: the first short is kept in value, and the second is read only to advance
 * the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortPayloadReader extends PayloadReader {
    
    public short value;

    @Override
    public void readPayload(ByteBuffer buffer) {
        value = buffer.getShort();
        buffer.getShort();
    }

}
