/*
 * Holds off a bone-node effect until duration has passed since construction, then creates, places
 * and plays it once and advances it on every later draw.
 */
package app.ui;

public final class TimedEffect extends Effect {
   public final long startTime;
   public final int duration;
   public BoneNode effect;
   public float elapsed;

   public TimedEffect( int duration ) {
      super();
      this.startTime = ClockState.getCurrentTime();
      this.duration = duration;
   }

   @Override
   public final void draw( RenderList renderList, RenderContext2 context, SceneCamera camera, float x, float y, float z ) {
      // Before duration has passed, draw returns without submitting anything.
      if ( ClockState.currentTime - this.startTime < ( long )this.duration ) {
         return;
      }

      if ( this.effect != null ) {
         // Later draws add the timer's frame delta to elapsed and set it as the node's progress.
         this.elapsed += Config3.timer.deltaTime;
         this.effect.setProgress( this.elapsed );
         renderList.submit( this.effect, context );
      } else {
         // The first draw after the delay creates the node, shifts it 0.05 on y and z from the
         // given position, scales it to 0.75 and calls play(0, false, null).
         this.effect = Game.get().sceneBuilder.create();
         BoneNode created = this.effect;
         created.transform.translate( x, y + 0.05F, z + 0.05F );
         this.effect.transform.setScale( 0.75F, 0.75F, 0.75F );
         this.effect.play( 0, false, null );
         renderList.submit( this.effect, context );
      }
   }

   @Override
   public final boolean isFinished() {
      // Finishing uses a fixed 600 after construction regardless of duration; with duration 200
      // the effect draws from 200 until just past 600.
      return ClockState.currentTime - this.startTime > 600L;
   }
}
