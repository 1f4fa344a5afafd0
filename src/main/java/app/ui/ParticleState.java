/*
 * Holds the state of one particle animation: its effects, emitter, kind, phase, speed, size,
 * coordinates, frame count and start and end times. It also preallocates a two-slot buffer array
 * and a 2×2×2×2 nest of float tables whose innermost arrays start out null. Its static helper
 * builds an envelope that eases in, holds at 1 and eases out.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public final class ParticleState {
    public final Object[][] buffers = new Object[2][];
    public final float[][][][][] gradientTable = new float[2][][][][];

    {
        // Builds both top-level tables down to the fourth level; only the leaf float[] slots are
        // left for callers to fill.
        float[][][][] table;
        (table = gradientTable[0] = new float[2][][][])[0] = new float[2][][];
        table[1] = new float[2][][];
        table[0][0] = new float[2][];
        table[0][1] = new float[2][];
        table[1][0] = new float[2][];
        table[1][1] = new float[2][];
        (table = gradientTable[1] = new float[2][][][])[0] = new float[2][][];
        table[1] = new float[2][][];
        table[0][0] = new float[2][];
        table[0][1] = new float[2][];
        table[1][0] = new float[2][];
        table[1][1] = new float[2][];
    }

    public ParticleEffect[] effects;
    public Object[] extras;
    public ParticleEmitter owner;
    public int kind;
    public int phase;
    public int id;
    public int speed;
    public int width;
    public int height;
    public float[][] coordinates;
    public int frameCount;
    public long startTime;
    public long endTime;

    public static float[] createSmoothRamp(int length, int rampIn, int rampOut) {
        float[] ramp = new float[length];
        // The ramp-in window is centred on the first quarter mark and the ramp-out window on the
        // last. For example, length 16 with ramps of 4 gives quarter 4: ramp-in at indices 2..5,
        // ones at 6..9, ramp-out at 10..13, and zeros elsewhere.
        int quarter = length / 4;
        int rampInStart = quarter - rampIn / 2;
        int rampOutStart = length - quarter - rampOut / 2;

        for (int i = 0; i < rampIn; ++i) {
            // Each value is sin(π/2 · sin²(π/2 · t)), with t taken at the middle of each sample,
            // so the curve rises smoothly from near 0 to near 1.
            float wave = (float) Math.sin((float) ((i + 0.5) / rampIn * 3.1415927410125732 / 2.0));
            ramp[i + rampInStart] = (float) Math.sin((float) (wave * wave * 1.5707963705062866));
        }

        for (int i = rampInStart + rampIn; i < rampOutStart; ++i) {
            ramp[i] = 1.0F;
        }

        for (int i = 0; i < rampOut; ++i) {
            // Mirrors the ramp-in by counting t down from the end, so the values fall back toward
            // 0.
            float wave = (float) Math.sin((float) ((rampOut - i - 0.5) / rampOut * 3.1415927410125732 / 2.0));
            ramp[i + rampOutStart] = (float) Math.sin((float) (wave * wave * 1.5707963705062866));
        }

        return ramp;
    }
}
