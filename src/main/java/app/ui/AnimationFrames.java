/*
 * Picks one of a fixed array of key frames for an elapsed time under a play mode. getKeyFrame
 * divides the time by frameDuration, maps that raw number per mode, and stores the index and time
 * in lastIndex and stateTime, which LOOP_RANDOM compares against on the next call.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.reflect.ArrayReflection;

public final class AnimationFrames {
   public Object[] frames;
   public float frameDuration;
   public float stateTime;
   public PlayMode playMode = PlayMode.NORMAL;
   public int lastIndex;

   public AnimationFrames(float frameDuration, Array keyFrames) {
      this.frameDuration = frameDuration;
      // Reflective creation gives the copy the component type of the Array's backing array; only
      // the first size items are copied.
      Object[] frames = (Object[]) ArrayReflection.newInstance(keyFrames.items.getClass().getComponentType(), keyFrames.size);

      for (int i = 0; i < keyFrames.size; ++i) {
         frames[i] = keyFrames.get(i);
      }

      this.setFrames(frames);
   }

   public AnimationFrames(float frameDuration, Array keyFrames, PlayMode playMode) {
      this(frameDuration, keyFrames);
      this.setPlayMode(playMode);
   }

   public AnimationFrames(float frameDuration, Object ... keyFrames) {
      this.frameDuration = frameDuration;
      this.setFrames(keyFrames);
   }

   public final Object getKeyFrame(float stateTime) {
      Object[] frames = this.frames;
      // Skipping the modes for a single frame also avoids LOOP_PINGPONG taking a remainder by
      // zero.
      if( frames.length == 1 )
      {
         return frames[0];
      }
      else
      {
         int frameNumber = (int)(stateTime / this.frameDuration);
         switch( this.playMode )
         {
            case NORMAL:
               frameNumber = Math.min(frames.length - 1, frameNumber);
               break;
            case LOOP:
               frameNumber = frameNumber % frames.length;
               break;
            case LOOP_PINGPONG:
               // Period 2n-2: four frames cycle 0,1,2,3,2,1, so raw 5 gives 4-2-(5-4)=1.
               int len = frameNumber % (frames.length * 2 - 2);
               if( len >= frames.length )
               {
                  len = frames.length - 2 - (len - frames.length);
               }

               frameNumber = len;
               break;
            case LOOP_RANDOM:
               // A random index from 0 to length-1 inclusive is drawn only when the raw number
               // changed since the last call; otherwise lastIndex repeats.
               int lastFrameNumber = (int)(this.stateTime / this.frameDuration);
               if( lastFrameNumber != frameNumber )
               {
                  frameNumber = MathUtils.random(frames.length - 1);
               }
               else
               {
                  frameNumber = this.lastIndex;
               }
               break;
            case REVERSED:
               frameNumber = Math.max(frames.length - frameNumber - 1, 0);
               break;
            case LOOP_REVERSED:
               // With four frames, raw 5 gives 4-1-1=2.
               frameNumber = frames.length - frameNumber % frames.length - 1;
         }

         this.lastIndex = frameNumber;
         this.stateTime = stateTime;
         return frames[frameNumber];
      }
   }

   public final void setFrames(Object ... keyFrames) {
      this.frames = keyFrames;
   }


   public final void setPlayMode(PlayMode playMode) {
      this.playMode = playMode;
   }

}
