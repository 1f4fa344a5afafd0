package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import java.nio.ByteBuffer;

public final class PackedTransform {
    public final short[] packedShorts;

    /**
     * Reads exactly five shorts (ten bytes) in the buffer's byte order and advances its position.
     */
    public PackedTransform(ByteBuffer buf) {
        this.packedShorts = new short[5];

        for (int index = 0; index < packedShorts.length; ++index) {
            short part = buf.getShort();
            packedShorts[index] = part;
        }
    }

    // Five shorts hold five 13-bit values in their high bits; their low 3 bits are chained
    // into a sixth signed value. The third row is the cross product of the first two.
    public Matrix4 toMatrix() {
        short[] packed = packedShorts;
        short last = packed[4];
        // The arithmetic shift keeps the sign of each 13-bit value.
        short m5 = (short) (last >> 3);
        // Five 3-bit groups make 15 bits. The 13-bit cut below keeps only the lowest of
        // packed[4]'s three low bits.
        short bits = (short) ((last & 7) << 3 | packed[0] & 7);
        short m0 = (short) (packed[0] >> 3);
        bits = (short) (bits << 3 | packed[1] & 7);
        short m1 = (short) (packed[1] >> 3);
        bits = (short) (bits << 3 | packed[2] & 7);
        short m2 = (short) (packed[2] >> 3);
        bits = (short) (bits << 3 | packed[3] & 7);
        short m4 = (short) (packed[3] >> 3);
        // Sign-extend the low 13 bits
        short m6 = (short) ((short) (bits << 3) >> 3);

        // The matrix is shared scratch. It is copied on return, so each caller gets its own
        // Matrix4.
        Matrix4 matrix = MathTemp.tmpMatrix;
        matrix.idt();
        float[] values = matrix.val;
        values[0] = m0;
        values[1] = m1;
        values[2] = m2;
        values[4] = m4;
        values[5] = m5;
        values[6] = m6;

        Vector3 vec = MathTemp.tmpVector;
        Vector3 row = vec.set(m0, m1, m2);
        // row is the shared vector, so its components are read into locals before set overwrites
        // them.
        float y = row.y;
        float z = row.z;
        float x = row.x;
        row.set(y * m6 - z * m5, z * m4 - x * m6, x * m5 - y * m4);

        // Rows 0 and 1 keep the raw values. Only the derived row is divided by 4096.
        values[8] = vec.x / 4096.0F;
        values[9] = vec.y / 4096.0F;
        values[10] = vec.z / 4096.0F;

        return new Matrix4(matrix);
    }
}
