/*
 * Parses a chunk table from the header's data region. It skips an eight-byte preamble and reads
 * eight section offsets, then seeks to each offset and builds a section there, using
 * SpecialSection for index 1.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChunkTable extends ChunkBase {
    public final Section[] sections;

    public ChunkTable(Header2 header) {
        super(header, header.dataOffset, header.dataSize);
        ByteBuffer data = this.openBuffer();
        byte[] skip = new byte[4];
        data.get(skip);
        data.getInt();
        int[] chunkOffsets = new int[]{data.getInt(), data.getInt(), data.getInt(), data.getInt(), data.getInt(), data.getInt(), data.getInt(), data.getInt()};
        // Skips 24 bytes past the offsets, though the loop below seeks to absolute positions.
        data.position(data.position() + 24);
        this.sections = new Section[8];

        for(int i = 0; i < this.sections.length; ++i) {
            data.position(chunkOffsets[i]);
            if (i == 1) {
                this.sections[i] = new SpecialSection(data);
            } else {
                this.sections[i] = new Section(data);
            }
        }
    }

}
