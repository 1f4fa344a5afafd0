package app.ui;

/**
 * A reusable key and float value pair handed out by a map iterator.
 */
public final class MutableEntry {
   public Object key;
   public float value;

   @Override
   public final String toString() {
      return key + "=" + value;
   }
}
