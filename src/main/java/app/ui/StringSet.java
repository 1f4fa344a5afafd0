package app.ui;

/**
 * Strings under one key: either the strings themselves, or the ids of texts to resolve.
 */
public final class StringSet {
   public final byte key;
   public final String[] strings;
   public final int[] indices;

   public StringSet(byte key, String... strings) {
      this.key = key;
      this.strings = strings;
      this.indices = null;
   }

   public StringSet(byte key, int... indices) {
      this.key = key;
      this.strings = null;
      this.indices = indices;
   }
}
