/*
 * Reads a container from a ByteBuffer and returns null if the Header fails its magic check or if
 * any block lacks the expected leading int. A TreeParser then builds the entry tree for each
 * offset. Offsets are relative to the position at entry, and on success the buffer is left at the
 * header's end offset.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;
import java.nio.ByteBuffer;

public final class ContainerParser extends Chunk {

    public Header header;

    public Array tree;

    public static ContainerParser parse(ByteBuffer data) {
        final int customOffset = data.position();

        ContainerParser parser = new ContainerParser();
        parser.header = new Header(data, 0x30415442);
        if (!parser.header.valid) return null;

        for (int i = 0; i < parser.header.count; i++) {
            // Each block is found by adding its offset to the position saved at entry.
            data.position(customOffset + parser.header.offsets[i]);

            boolean extraAvailable = false;
            if (data.getInt() == 0x30545253) {
                data.getInt();
                extraAvailable = true;
            }
            if (!extraAvailable) return null;

            parser.tree = new TreeParser(data, Entry::new, customOffset + parser.header.offsets[i]).extras;
        }

        data.position(customOffset + parser.header.endOffset);

        return parser;
    }
}
