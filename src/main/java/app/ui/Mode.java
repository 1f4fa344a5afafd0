/*
 * Fixed set of modes, each with a byte code, a second index and a weight. VALUES lists twelve of
 * them in ascending code order, and ALL_VALUES is a separate copy.
 */
package app.ui;

public final class Mode {

   public static final Mode[] ALL_VALUES;
   public static final Mode[] VALUES;
   public static final Mode NONE = new Mode((byte)0, 0);
   public static final Mode SINGLE = new Mode((byte)3, 3);
   public static final Mode DOUBLE = new Mode((byte)5, 5);
   public static final Mode TRIPLE = new Mode((byte)6, 6);
   public static final Mode QUAD = new Mode((byte)7, 7);
   public static final Mode THROW = new Mode((byte)11, 9);
   public static final Mode LEFT_AUX = new Mode((byte)12, 10, ModeWeights.LEFT_AUX);
   public static final Mode RIGHT_AUX = new Mode((byte)13, 11, ModeWeights.RIGHT_AUX);
   public final byte code;
   public final int ordinal2;
   public final int weight;


   static {
      // The named constants are initialized before this block runs, so none of these entries is
      // null. Each entry's ordinal2 equals its index, so THROW, with code 11, sits at index 9.
      VALUES = new Mode[]{NONE, new Mode((byte)1, 1), new Mode((byte)2, 2), SINGLE, new Mode((byte)4, 4), DOUBLE, TRIPLE, QUAD, new Mode((byte)8, 8), THROW, LEFT_AUX, RIGHT_AUX};
      // clone gives a distinct array, so replacing a slot in one leaves the other unchanged.
      ALL_VALUES = VALUES.clone();
   }

   // weight defaults to the code offset by 6800
   public Mode(byte code, int ordinal2) {
      // For example, THROW with code 11 gets weight 6811.
      this(code, ordinal2, code + 6800);
   }

   public Mode(byte code, int ordinal2, int weight) {
      this.ordinal2 = ordinal2;
      this.code = code;
      this.weight = weight;
   }

   public final int getWeight() {
      return this.weight;
   }
}
