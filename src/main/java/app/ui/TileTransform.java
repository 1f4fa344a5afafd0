/*
 * Reads an orientation code and two signed 4.12 fixed-point values from a byte buffer. toMatrix
 * turns them into a Matrix4 whose nonzero entries are ±1 and ±offsetX or ±offsetY, placed by the
 * code's low nibble and signed by the next one.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

public final class TileTransform {
    public final float offsetX;
    public final float offsetY;
    public final int orientation;

    public TileTransform(ByteBuffer byteBuffer) {
        // Masking with 65535 reads the code as unsigned, 0..65535.
        this.orientation = byteBuffer.getShort() & 65535;
        // Dividing by 4096: 4096 gives 1.0 and -2048 gives -0.5.
        this.offsetX = byteBuffer.getShort() / 4096.0f;
        this.offsetY = byteBuffer.getShort() / 4096.0f;
    }

    public final Matrix4 toMatrix() {
        float[] fArr = new float[2];
        fArr[0] = this.offsetX;
        fArr[1] = this.offsetY;
        int i = this.orientation;
        // Low nibble picks the axis layout, next nibble the sign flips
        int i2 = i & 15;
        int i3 = (i >> 4) & 15;
        Matrix4 shared = Matrices.shared;
        // All zero except entry 15, which is 1. Matrix4 takes the array column-major, so indices
        // 0..3 form the first column.
        float[] fArr2 = new float[16];
        fArr2[0] = 0.0f;
        fArr2[1] = 0.0f;
        fArr2[2] = 0.0f;
        fArr2[3] = 0.0f;
        fArr2[4] = 0.0f;
        fArr2[5] = 0.0f;
        fArr2[6] = 0.0f;
        fArr2[7] = 0.0f;
        fArr2[8] = 0.0f;
        fArr2[9] = 0.0f;
        fArr2[10] = 0.0f;
        fArr2[11] = 0.0f;
        fArr2[12] = 0.0f;
        fArr2[13] = 0.0f;
        fArr2[14] = 0.0f;
        fArr2[15] = 1.0f;
        float f = 1.0f;
        float f2 = fArr[0];
        float f3 = fArr[1];
        // Each list is one bit of i3: bit 0 makes f -1, bit 1 negates offsetY into f4 and bit 2
        // negates offsetX into f5. Bit 3 changes nothing.
        if (i3 == 1 || i3 == 3 || i3 == 5 || i3 == 7 || i3 == 9 || i3 == 11 || i3 == 13 || i3 == 15) {
            f = -1.0f;
        }
        float f4 = (i3 == 2 || i3 == 3 || i3 == 6 || i3 == 7 || i3 == 10 || i3 == 11 || i3 == 14 || i3 == 15) ? -f3 : f3;
        float f5 = (i3 == 4 || i3 == 5 || i3 == 6 || i3 == 7 || i3 == 12 || i3 == 13 || i3 == 14 || i3 == 15) ? -f2 : f2;
        // Cases 0–8 put f in one cell and the four offset values in the remaining two rows and two
        // columns. Case 9 sets only entry 0, to -offsetX. Cases 10–15 keep just entry 15.
        switch (i2) {
            case 0:
                // Orientation 0x10 with offsets 1.0 and 0 gives f = -1, so entries 0 = -1, 5 = 1,
                // 6 = 0, 9 = 0 and 10 = 1.
                fArr2[0] = f;
                fArr2[5] = f2;
                fArr2[6] = f3;
                fArr2[9] = f4;
                fArr2[10] = f5;
                break;
            case 1:
                fArr2[1] = f;
                fArr2[4] = f2;
                fArr2[6] = f3;
                fArr2[8] = f4;
                fArr2[10] = f5;
                break;
            case 2:
                fArr2[2] = f;
                fArr2[4] = f2;
                fArr2[5] = f3;
                fArr2[8] = f4;
                fArr2[9] = f5;
                break;
            case 3:
                fArr2[4] = f;
                fArr2[1] = f2;
                fArr2[2] = f3;
                fArr2[9] = f4;
                fArr2[10] = f5;
                break;
            case 4:
                fArr2[5] = f;
                fArr2[0] = f2;
                fArr2[2] = f3;
                fArr2[8] = f4;
                fArr2[10] = f5;
                break;
            case 5:
                fArr2[6] = f;
                fArr2[0] = f2;
                fArr2[1] = f3;
                fArr2[8] = f4;
                fArr2[9] = f5;
                break;
            case 6:
                fArr2[8] = f;
                fArr2[1] = f2;
                fArr2[2] = f3;
                fArr2[5] = f4;
                fArr2[6] = f5;
                break;
            case 7:
                fArr2[9] = f;
                fArr2[0] = f2;
                fArr2[2] = f3;
                fArr2[4] = f4;
                fArr2[6] = f5;
                break;
            case 8:
                fArr2[10] = f;
                fArr2[0] = f2;
                fArr2[1] = f3;
                fArr2[4] = f4;
                fArr2[5] = f5;
                break;
            case 9:
                fArr2[0] = -f2;
                break;
        }
        return new Matrix4(fArr2);
    }
}
