/*
 * Easing curve built from parabolic arcs: each segment i covers widths[i] of the input, dips to 1
 * - heights[i] at its middle and reaches 1 at both ends. The preset constructor fills 2 to 5
 * segments and doubles the first width. ease then shifts the input by half of that first width, so
 * the curve starts at 0 from the top of the first arc.
 */
package app.ui;

/**
 * A bouncing easing function.
 */
public class BounceEase extends Easing {

    public final float[] widths;
    public final float[] heights;

    /**
     * @param bounces The number of bounces. Must be 2, 3, 4, or 5.
     */
    public BounceEase (int bounces) {
        if (bounces < 2 || bounces > 5) throw new IllegalArgumentException("bounces cannot be < 2 or > 5: " + bounces);
        widths = new float[bounces];
        heights = new float[bounces];
        heights[0] = 1.0f;
        switch (bounces) {
            case 2 -> {
                widths[0] = 0.6f;
                widths[1] = 0.4f;
                heights[1] = 0.33f;
            }
            case 3 -> {
                widths[0] = 0.4f;
                widths[1] = 0.4f;
                widths[2] = 0.2f;
                heights[1] = 0.33f;
                heights[2] = 0.1f;
            }
            case 4 -> {
                widths[0] = 0.34f;
                widths[1] = 0.34f;
                widths[2] = 0.2f;
                widths[3] = 0.15f;
                heights[1] = 0.26f;
                heights[2] = 0.11f;
                heights[3] = 0.03f;
            }
            case 5 -> {
                widths[0] = 0.3f;
                widths[1] = 0.3f;
                widths[2] = 0.2f;
                widths[3] = 0.1f;
                widths[4] = 0.1f;
                heights[1] = 0.45f;
                heights[2] = 0.3f;
                heights[3] = 0.15f;
                heights[4] = 0.06f;
            }
        }
        widths[0] *= 2;
    }

    public BounceEase (float[] widths, float[] heights) {
        if (widths.length != heights.length) throw new IllegalArgumentException("Must be the same number of widths and heights.");
        this.widths = widths;
        this.heights = heights;
    }

    @Override
    public float ease (float a) {
        // The end point is returned exactly rather than through the float arithmetic below.
        if (a == 1) return 1;
        float width = 0, height = 0;
        a += widths[0] / 2;
        for (int i = 0, n = widths.length; i < n; i++) {
            width = widths[i];
            if (a <= width) {
                height = heights[i];
                break;
            }
            a -= width;
        }
        a /= width;
        // With a now local to its segment, this is 1 - 4 * height * a * (1 - a). For 2 bounces at
        // input 0: a becomes 0.6, the first width is 1.2, the local a is 0.5 and the height is 1,
        // so the result is 0.
        float z = 4 / width * height * a;
        return 1 - (z - z * a) * width;
    }
}
