/*
 * A Node that queues one Deployment of its parts on its first render and then renders normally.
 * The deployment gets duration rate × part count, interval rate, and delay baseDelay + 45.
 * Example: 4 parts at the default rate 125 with baseDelay 0 give duration 500, interval 125 and
 * delay 45.
 */
package app.ui;

public final class SpawnerNode extends Node {
   public final Part[] parts;
   public final int baseDelay;
   public final int offset;
   public int rate = 125;
   public boolean started = false;

   public SpawnerNode(Part[] parts, int baseDelay) {
      super(0);
      this.parts = parts;
      this.baseDelay = baseDelay;
      this.offset = 0;
   }

   @Override
   public final void render(SpriteRenderer renderer) {
      // The started flag keeps later renders from queuing again, but a direct call to start queues
      // another deployment.
      if (!this.started) {
         this.start();
      }

      super.render(renderer);
   }

   public final Node start() {
      this.started = true;
      int delay = this.baseDelay + 45;
      int startOffset = this.offset;
      int duration = this.rate * this.parts.length;
      int interval = this.rate;
      Part[] allParts = this.parts;
      Deployment deployment = new Deployment(allParts, duration, interval, delay, startOffset);
      this.pending.add(deployment);
      return this;
   }
}
