/*
 * Plain mutable record of six integer fields and a 16-slot integer history array.
 */
package app.ui;

public final class ChannelState {
    public int attack;
    public int decay;
    public int sustain;
    public int release;
    public int level;
    public int phase;
    public final int[] history = new int[16];
}
