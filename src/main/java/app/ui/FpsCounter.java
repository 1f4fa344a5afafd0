/*
 * A Hook whose text shows frames per second, refreshed every 100 draw calls from elapsed
 * System.nanoTime, or from a configured rate when fixedRate is set. Values are hundredths, written
 * in place into a six-character buffer as three digits, a point and two decimals.
 */
package app.ui;

public final class FpsCounter extends Hook {
    public int frameCount;
    public final StringBuilder text = new StringBuilder();
    public long lastNanos = System.nanoTime();
    public final long scale;
    public final int sampleInterval = 100;
    public final int decimalPoint = 4;
    public boolean fixedRate = false;

    public FpsCounter(int i) {
        long j = 1000000000;
        // The length is 4 + 1 + 1 = 6, and writeFps(0) below fills it with 000.00.
        this.text.setLength(decimalPoint + Integer.signum(2) + 1);
        for (int i2 = 0; i2 < 2; i2++) {
            // scale ends as 10^9 × 100 = 10^11: nanoseconds per second times 100 for the two
            // decimals.
            j *= 10;
        }
        this.scale = j;
        writeFps(0);
    }

    public FpsCounter() {
        this(0);
    }

    @Override // app.ui.Hook
    public final String getThemeName() {
        return "fpscounter";
    }

    public final void setFixedRate(boolean z) {
        this.fixedRate = z;
    }

    @Override // app.ui.Hook
    public final void draw(Graphics graphics) {
        int i = this.frameCount + 1;
        this.frameCount = i;
        if (i >= this.sampleInterval) {
            long nanoTime = System.nanoTime();
            // For example, 100 frames in 1,666,666,667 ns give (10^13 + j/2) / j = 6000, shown as
            // 060.00.
            long j = nanoTime - this.lastNanos;
            this.lastNanos = nanoTime;
            if (this.fixedRate) {
                writeFps(Config3.settings.fixedFps * 100);
            } else {
                // Rounded frames per second, scaled by 100 for two decimals
                writeFps((int) ((this.frameCount * this.scale + (j >> 1)) / j));
            }
            this.frameCount = 0;
        }
        super.draw(graphics);
    }

    /**
     * Writes digits right to left, keeping leading zeros. After the digit at index 4, the point
     * goes at index 3, so 6000 becomes 060.00. Any value from 100000 up shows 999.99.
     */
    public final void writeFps(int i) {
        StringBuilder sb = this.text;
        int length = sb.length();
        while (true) {
            length--;
            sb.setCharAt(length, (char) ((i % 10) + 48));
            i /= 10;
            if (this.decimalPoint == length) {
                length--;
                sb.setCharAt(length, '.');
            }
            if (length <= 0) {
                if (i > 0) {
                    // Value does not fit: show all nines
                    int length2 = sb.length();
                    while (true) {
                        length2--;
                        sb.setCharAt(length2, '9');
                        // Index 3 is skipped, so the point stays.
                        if (this.decimalPoint == length2) {
                            length2--;
                        }
                        if (length2 <= 0) {
                            break;
                        }
                    }
                }
                setText(sb);
                return;
            }
        }
    }
}
