/*
 * Adapts one PropertyStore entry to FrameSource: the current frame is whatever the store holds
 * under the key, and advance hands the key to the store's reset instead of changing a counter
 * here.
 */
package app.ui;

public final class AnimStateHandle implements FrameSource {
   public final PropertyStore animState;
   public final PropertyKey animStateKey;

   public AnimStateHandle(PropertyStore animState, PropertyKey animStateKey) {
      // Both arguments are checked at construction, so a missing one fails there with its name.
      if (animState == null) {
         throw new NullPointerException("animState");
      } else if (animStateKey == null) {
         throw new NullPointerException("animStateKey");
      } else {
         this.animState = animState;
         this.animStateKey = animStateKey;
      }
   }

   @Override
   public final int getFrame() {
      int frame = this.animState.read(this.animStateKey);
      return frame;
   }

   @Override
   public final void advance() {
      this.animState.reset(this.animStateKey);
   }
}
