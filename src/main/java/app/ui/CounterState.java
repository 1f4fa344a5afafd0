package app.ui;

/**
 * A count that its owner raises and a reset task sets back to zero.
 */
public final class CounterState {
   public int counter;
}
