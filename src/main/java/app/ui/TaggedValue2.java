/*
 * Mutable holder of a float scale and a serializable payload, which is null by default.
 */
package app.ui;

import java.io.Serializable;

public final class TaggedValue2 {
   public float        scale;
   public Serializable payload = null;

   public TaggedValue2() {
   }
}
