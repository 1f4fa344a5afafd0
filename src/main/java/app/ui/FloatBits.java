package app.ui;

public final class FloatBits {
   // Clears bit 24 of the raw bits before reading them as a float.
   public static float toFloat(int a) {
      // Bit 24 lies in the exponent field, so clearing it changes magnitude, not sign.
      return Float.intBitsToFloat(a & 0xfeffffff);
   }
}
