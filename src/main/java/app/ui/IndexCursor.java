package app.ui;

/**
 * A cursor over an ElementBuffer; index is -1 before the first advance.
 */
public abstract class IndexCursor {
   public final ElementBuffer buffer;
   public int index = -1;

   public IndexCursor(ElementBuffer buffer) {
      this.buffer = buffer;
   }

   public final boolean hasNext() {
      return index + 1 < buffer.count;
   }

   public final void advance() {
      if (!hasNext()) {
         throw new java.util.NoSuchElementException();
      }
      ++index;
   }
}
