package app.ui;

/**
 * The first count slots of elements hold values.
 */
public final class ElementBuffer {
   public final Object[] elements;
   public int count;

   public ElementBuffer(int capacity) {
      this.elements = new Object[capacity];
   }

   public final void add(Object element) {
      elements[count++] = element;
   }
}
