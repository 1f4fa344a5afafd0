/*
 * Stateless holder; no constructor keeps its arguments, and copying rejects a null source.
 */
package app.ui;

import java.util.Objects;

public class Params {
   public Params() {
   }

   public Params(final Spec first, final Spec second) {
   }

   public Params(final Params source) {
      Objects.requireNonNull(source);
   }
}
