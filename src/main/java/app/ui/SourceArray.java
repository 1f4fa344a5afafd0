package app.ui;

/**
 * A row of image factories that suppliers pick from by index.
 */
public final class SourceArray {
   public final Factory[] entries;

   public SourceArray(Factory... entries) {
      this.entries = entries;
   }
}
