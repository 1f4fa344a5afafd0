/*
 * Iterator over an ElementBuffer's elements array that moves the inherited cursor forward and
 * returns the element at the new index.
 */
package app.ui;

import java.util.Iterator;

public final class ElementIterator extends IndexCursor implements Iterator {
   public final ElementBuffer source;

   public ElementIterator(ElementBuffer element) {
      super(element);
      this.source = element;
   }

   /**
    * Calls advance() before reading, so the value returned is the one at the index reached after
    * the step.
    */
   public final Object nextElement() {
      this.advance();
      return this.source.elements[this.index];
   }

   public final Object next() {
      return this.nextElement();
   }
}
