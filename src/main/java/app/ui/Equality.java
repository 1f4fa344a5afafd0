package app.ui;

/**
 * Equality that lets null match null.
 */
public final class Equality {
   private Equality() {
   }

   public static boolean matches(Object a, Object b) {
      return a == null ? b == null : a.equals(b);
   }
}
