package app.ui;

/**
 * What a handler acts on, found by its id.
 */
public final class HandlerTarget {
   public final int id;

   public HandlerTarget(int id) {
      this.id = id;
   }
}
