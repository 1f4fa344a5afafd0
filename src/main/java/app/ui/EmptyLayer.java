/*
 * A LayerBase built with the value 0 and no other behaviour.
 */
package app.ui;

public final class EmptyLayer extends LayerBase {
   public EmptyLayer() {
      super(0);
   }
}
