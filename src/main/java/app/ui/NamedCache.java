package app.ui;

/**
 * Holds an Extras cache created with the object, and a label that stays null until set.
 */
public final class NamedCache {
   public final Extras cache = new Extras();
   public       String label;

   public NamedCache() {
   }
}
