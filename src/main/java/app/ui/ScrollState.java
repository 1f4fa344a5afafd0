/*
 * Holds a Range and a lock object.
 */
package app.ui;

public final class ScrollState
{
    public final Monitor lock;
    public Range counter;

    public ScrollState()
    {
        counter = new Range();
        lock = new Monitor();
    }

    /**
     * Turns an exclusive end into an inclusive one: setRange(0, 10) stores 0 and 9.
     */
    public final void setRange(short a, short b)
    {
        counter.set(a, (short) (b - 1));
    }
}
