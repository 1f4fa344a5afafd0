package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * The client's growable list: libGDX's Array, with removeAt as the callers name the removal by index.
 */
public class Extras<T> extends Array<T> {
   public Extras() {
      super();
   }

   public Extras(int capacity) {
      super(capacity);
   }

   public Extras(boolean ordered, int capacity) {
      super(ordered, capacity);
   }

   public final Object removeAt(int index) {
      return removeIndex(index);
   }
}
