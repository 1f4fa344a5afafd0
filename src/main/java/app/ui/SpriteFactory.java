/*
 * Creates a 16 by 16 Texture for frameId from the atlas buffer and attaches a CellSlice built from
 * the stored data with 160, both in the default color format.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SpriteFactory extends Factory {

    public final Atlas source;
    public final int frameId;
    public final ByteBuffer data;

    public SpriteFactory(int frameId, Atlas source, ByteBuffer data) {
        this.source = source;
        this.frameId = frameId;
        this.data = data;
    }

    @Override
    public Resource create() {
        return new Texture(frameId, 16, 16, ColorFormat.DEFAULT, source.getBuffer())
            .withSlice(new CellSlice(ColorFormat.DEFAULT, 160, data));
    }
}
