package app.ui;

/**
 * Looks objects up by a byte key.
 */
public final class ByteIndex {
   public final Object[] entries = new Object[256];

   public final Object put(byte key, Object value) {
      Object old = entries[key & 0xff];
      entries[key & 0xff] = value;
      return old;
   }

   public final Object get(byte key) {
      return entries[key & 0xff];
   }
}
