/*
 * Reads texture content from the source's buffer: it positions the buffer 392 bytes past offset,
 * resolves the int found there through TowerIds as the id, and returns 8 by 8 TextureData over
 * that buffer with a palette from CellCache keyed by length.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TextureReader extends Factory {
    public final DataSource source;
    public final int offset;
    public final int length;

    public TextureReader(final DataSource source, final int offset, final int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Content readTexture() {
        ByteBuffer buffer = source.buffer();
        buffer.position(offset + 392);
        int id = TowerIds.resolve(buffer.getInt());
        return new TextureData(id, 8, 8,
                ColorFormat.DEFAULT, buffer).withPalette(CellCache.INSTANCE.getOrCreate(ColorFormat.DEFAULT, length, buffer, (byte) 0));
    }
}
