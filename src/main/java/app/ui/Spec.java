package app.ui;

/**
 * A named specification of parameters.
 */
public final class Spec {
   public final String name;

   public Spec(String name) {
      this.name = name;
   }
}
