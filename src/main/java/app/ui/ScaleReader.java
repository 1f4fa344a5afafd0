/*
 * Reads scale as a short divided by 4096, so 2048 gives 0.5, then skips one short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ScaleReader {

    public final float scale;

    public ScaleReader(ByteBuffer buffer) {
        scale = buffer.getShort() / 4096.0f;
        buffer.getShort();
    }
}
