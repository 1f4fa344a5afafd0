/*
 * A timed entry of one fixed category, with mutable position and priority fields, ordered by
 * timestamp alone.
 */
package app.ui;

public final class TimedEntry implements Comparable {
   public final byte category;
   public long timestamp;
   public byte mode;
   public byte tier;
   public short offsetX;
   public short offsetY;
   public byte priority;

   public TimedEntry(byte category) {
      this.category = category;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   @Override
   public int compareTo(Object other) {
      TimedEntry entry = (TimedEntry) other;
      // Long.compare avoids the overflow that subtracting two longs could cause; entries with
      // equal timestamps compare as 0 whatever their category, and a non-TimedEntry argument fails
      // the cast.
      return Long.compare(this.timestamp, entry.timestamp);
   }
}
