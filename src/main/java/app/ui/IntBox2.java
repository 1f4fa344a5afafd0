/*
 * Holds one int fixed at construction; getValue returns it.
 */
package app.ui;

public final class IntBox2
{
    public final int value;

    public IntBox2(int v)
    {
        this.value = v;
    }

    public final int getValue()
    {
        return value;
    }
}
