/*
 * Reads 22 consecutive shorts (44 bytes) in the buffer's own byte order, keeping twelve named
 * fields and skipping the rest. It also converts a 16-bit angle to negated degrees.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ModelHeader {
    public final short ascent;
    public final short descent;
    public final short flags;
    public final short height;
    public final short kerning;
    public final short length;
    public final short lineHeight;
    public final short spacing;
    public final short style;
    public final short weight;
    public final short width;
    public final short checksum;

    public ModelHeader(ByteBuffer byteBuffer) {
        this.flags = byteBuffer.getShort();
        byteBuffer.getShort();
        this.width = byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        byteBuffer.getShort();
        this.height = byteBuffer.getShort();
        byteBuffer.getShort();
        this.lineHeight = byteBuffer.getShort();
        byteBuffer.getShort();
        this.ascent = byteBuffer.getShort();
        this.descent = byteBuffer.getShort();
        byteBuffer.getShort();
        this.weight = byteBuffer.getShort();
        this.style = byteBuffer.getShort();
        this.kerning = byteBuffer.getShort();
        this.spacing = byteBuffer.getShort();
        this.length = byteBuffer.getShort();
        this.checksum = byteBuffer.getShort();
    }

    public static float shortToDegrees(short s) {
        // The short is read as unsigned over a full turn and the result is negated: 16384 gives
        // 0.25 × 360 = 90, then -90; 0 gives -0.0; results lie in (-360, 0].
        return -(((((((float) (s & 65535)) / 65536.0f) * 360.0f) % 360.0f) + 360.0f) % 360.0f);
    }
}
