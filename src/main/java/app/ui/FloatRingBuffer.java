/*
 * Holder for a fixed-size float array with a write index, a pending count and a weight; writeIndex
 * and weight start at 0.
 */
package app.ui;

public final class FloatRingBuffer {
    public final float[] values;
    public int writeIndex;
    public int pending;
    public float weight;

    public FloatRingBuffer(final int size) {
        this.writeIndex = 0;
        this.weight = 0.0f;

        values = new float[size];
    }
}
