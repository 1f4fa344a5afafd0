package app.ui;

import java.nio.ByteBuffer;

/**
 * Abstract base for readers that parse a payload from a buffer.
 */
public abstract class PayloadReader extends StringCodec {

    /**
     * Creates a payload reader.
     *
     * @param id identifier passed to the base class
     */
    public PayloadReader(int id) {
        // The id goes unchanged to StringCodec; subclasses supply the parsing in readPayload.
        super(id);
    }

    /**
     * Parses the payload from the buffer.
     *
     * @param buf payload buffer
     */
    public abstract void readPayload(ByteBuffer buf);
}
