package app.ui;

/**
 * An inclusive range of shorts.
 */
public final class Range {
   public short min;
   public short max;

   public final void set(short min, short max) {
      this.min = min;
      this.max = max;
   }
}
