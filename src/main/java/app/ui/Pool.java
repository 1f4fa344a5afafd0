package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * Keeps freed objects for reuse; newObject makes one when none is free.
 */
public abstract class Pool {
   public final Array free = new Array(false, 16);

   public abstract Object newObject();

   public final Object obtain() {
      return free.size == 0 ? newObject() : free.pop();
   }

   public final void free(Object object) {
      if (object == null) {
         throw new IllegalArgumentException("object cannot be null.");
      }
      free.add(object);
   }
}
