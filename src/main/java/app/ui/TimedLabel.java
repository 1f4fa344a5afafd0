/*
 * Label styled "label" whose drawing can be throttled. While throttled and shownCount is not below
 * maxShowCount, draw only toggles current between null and the alternate tint on a timer.
 * Otherwise it draws through Hook.
 */
package app.ui;

public class TimedLabel extends Hook {

    public boolean throttled = false;
    public int intervalMs = 150;

    public long lastSwitchTime = 0;

    public int state;
    public Tint alternate;

    public int shownCount = 0;
    public int maxShowCount = 0;

    public TimedLabel() {
        super();
        setStyle("label");

        init();
    }

    public TimedLabel(String text) {
        super(text);
        setStyle("label");

        init();
    }

    @Override
    public final void setValue(Object value) {
        // Equal values are ignored, so invalidate runs only on a real change; when the current
        // value is null, the new one is always stored.
        if (getValue() != null && getValue().equals(value))
            return;

        this.value = value;
        invalidate();
    }

    @Override
    public final void draw(Graphics g) {

        if (!throttled) {
            super.draw(g);
        }
        else {
            if (shownCount < maxShowCount) {
                super.draw(g);
                current = null;
                return;
            }

            // With intervalMs 150, an elapsed time of 0 to 149 ms gives state 0 and 150 to 299 ms
            // gives state 1. Anything over 300 restarts the timer, and exactly 300 changes
            // nothing.
            final long elapsed = System.currentTimeMillis() - lastSwitchTime;

            if (elapsed < intervalMs) {
                state = 0;
            }
            else if (elapsed < intervalMs * 2) {
                state = 1;
            }
            else if (elapsed > intervalMs * 2) {
                lastSwitchTime = System.currentTimeMillis();
            }
            if (state == 1 && current == null) {
                current = alternate;
                // Each switch to the alternate raises shownCount by one.
                shownCount++;
            }
            else if (state == 0 && current != null) {
                current = null;
            }
        }
    }
}
