/*
 * Turns libGDX touch events from the first two pointers into GestureListener calls for taps, pans,
 * pinch and zoom, long-press release and flings. touchDown, touchDragged and touchUp forward to
 * pointerDown, pointerMove and pointerUp. These share the down point and a tracking flag that
 * stays true while the first finger stays inside the tap square. They also share a secondaryDown
 * flag for two-finger pinches and a VelocityTracker that keeps the last ten movement deltas in a
 * ring buffer. A LongPressTask is scheduled on first-pointer down, and cancelled when the finger
 * leaves the tap square, when a second pointer goes down, and on release.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

public class TouchGestureHandler extends InputAdapter {

   /**
    * Tap square sizes: movement strictly less than these on each axis, from the down point or the
    * last tap, still counts as a tap.
    */
   public final float tapSlopX;
   public final float tapSlopY;
   /**
    * Stored in nanoseconds. A release within this time of the previous tap can extend tapCount.
    */
   public final long tapWindowNanos;
   /**
    * The long-press delay, in seconds, passed to TaskScheduler unchanged.
    */
   public final float longPressDelay;
   /**
    * A non-tap release reports a fling only if it comes within this many nanoseconds of
    * lastEventTime.
    */
   public final long flingWindowNanos;
   public final GestureListener listener;
   /**
    * Counts consecutive taps. The lastTap fields, lastPointer (which holds the button) and
    * lastPointerIndex describe the previous tap.
    */
   public int tapCount;
   public long lastTapTime;
   public float lastTapX;
   public float lastTapY;
   public int lastPointer;
   public int lastPointerIndex;
   /**
    * True from first-pointer down while that pointer stays in the tap square. It becomes false
    * once the pointer leaves or a second pointer goes down.
    */
   public boolean tracking;
   /**
    * When set, moves and releases are ignored. It is reset on each first-pointer down.
    */
   public boolean cancelled;
   /**
    * Set when a pan is reported or a pinch ends. pointerUp reads and clears it.
    */
   public boolean handled;
   /**
    * Current position of the second pointer. prevPoint and prevSecondPoint keep both positions
    * from the moment the pinch began.
    */
   public final Vec2 secondPoint;
   public boolean secondaryDown;
   public final Vec2 prevPoint;
   public final Vec2 prevSecondPoint;
   public final VelocityTracker velocityTracker;
   public float downX;
   public float downY;
   /**
    * Event time of the last first-pointer down, used as the start of the fling window. It is
    * zeroed after each release that is not a pinch end.
    */
   public long lastEventTime;
   /**
    * Current first-pointer position. downX and downY keep where it went down.
    */
   public final Vec2 downPoint;
   public final LongPressTask longPressTask;


   /**
    * Defaults are a 20-pixel tap square, a 0.4 s tap interval and a 1.1 s long press. The fling
    * delay of about 2.1e9 s becomes about 2.1e18 ns, so the fling window effectively never closes.
    */
   public TouchGestureHandler(GestureListener listener) {
      this(20.0F, 0.4F, 1.1F, 2.14748365E9F, listener);
   }

   /**
    * Uses the same tap square size on both axes.
    */
   public TouchGestureHandler(float tapSquareSize, float tapCountInterval, float longPressSeconds, float maxFlingDelay, GestureListener listener) {
      this(tapSquareSize, tapSquareSize, tapCountInterval, longPressSeconds, maxFlingDelay, listener);
   }

   public TouchGestureHandler(float tapSquareSizeX, float tapSquareSizeY, float tapCountInterval, float longPressSeconds, float maxFlingDelay, GestureListener listener) {
      this.secondPoint = new Vec2();
      this.prevPoint = new Vec2();
      this.prevSecondPoint = new Vec2();
      this.velocityTracker = new VelocityTracker();
      this.downPoint = new Vec2();
      this.longPressTask = new LongPressTask(this);
      // A null listener is rejected. The helper objects above are created before this check.
      if(listener == null) {
         throw new IllegalArgumentException("listener cannot be null.");
      } else {
         this.tapSlopX = tapSquareSizeX;
         this.tapSlopY = tapSquareSizeY;
         // Example: a 0.4 s interval becomes 400,000,000 ns.
         this.tapWindowNanos = (long)(tapCountInterval * 1.0E9F);
         this.longPressDelay = longPressSeconds;
         this.flingWindowNanos = (long)(maxFlingDelay * 1.0E9F);
         this.listener = listener;
      }
   }

   @Override
   public boolean touchDown(int mouseX, int mouseY, int pointer, int button) {
      return this.pointerDown(pointer, button, (float)mouseX, (float)mouseY);
   }

   /**
    * Pointer indexes above 1 are ignored. Accepted downs also return false, so libGDX keeps
    * passing the event to other processors.
    */
   public final boolean pointerDown(int pointerIndex, int button, float pointerX, float pointerY) {
      if(pointerIndex > 1) {
         return false;
      } else {
         // First pointer: records its position and event time, restarts velocity tracking at that
         // point, and begins tap tracking with no pinch and no cancel.
         if(pointerIndex == 0) {
            Vec2 gestureRecognizer = this.downPoint;
            gestureRecognizer.x = pointerX;
            gestureRecognizer.y = pointerY;
            this.lastEventTime = Gdx.input.getCurrentEventTime();
            this.velocityTracker.start(pointerX, pointerY, this.lastEventTime);
            this.tracking = true;
            this.secondaryDown = false;
            this.cancelled = false;
            this.downX = pointerX;
            this.downY = pointerY;
            // Schedules the long press only when the task's scheduler field is null.
            if(this.longPressTask.scheduler == null) {
               LongPressTask gestureRecognizer2 = this.longPressTask;
               float pointer1 = this.longPressDelay;
               TaskScheduler.getInstance().schedule(gestureRecognizer2, pointer1);
            }
         } else {
            // Second pointer: starts a pinch. It snapshots both current points as the pinch start,
            // ends tap tracking and cancels the long press.
            Vec2 gestureRecognizer1 = this.secondPoint;
            gestureRecognizer1.x = pointerX;
            gestureRecognizer1.y = pointerY;
            this.tracking = false;
            this.secondaryDown = true;
            this.prevPoint.set(this.downPoint);
            this.prevSecondPoint.set(this.secondPoint);
            this.longPressTask.cancel();
         }

         // The listener is told about every accepted down.
         this.listener.onTouchChanged();
         return false;
      }
   }

   @Override
   public boolean touchDragged(int x, int y, int pointer) {
      return this.pointerMove(pointer, (float)x, (float)y);
   }

   public final boolean pointerMove(int pointerIndex, float pointerX, float pointerY) {
      if(pointerIndex > 1) {
         return false;
      } else if(this.cancelled) {
         return false;
      } else {
         Vec2 pointer = pointerIndex == 0?this.downPoint:this.secondPoint;
         pointer.x = pointerX;
         pointer.y = pointerY;
         // During a pinch, every move calls onPinchStart with the start and current points, then
         // onZoom with the start and current distances. onZoom runs even if onPinchStart returned
         // true, and the result is true if either call returned true.
         if(this.secondaryDown) {
            boolean initialDistance = this.listener.onPinchStart(this.prevPoint, this.prevSecondPoint, this.downPoint, this.secondPoint);
            return this.listener.onZoom(this.prevPoint.distance(this.prevSecondPoint), this.downPoint.distance(this.secondPoint)) || initialDistance;
         } else {
            // Stores the delta and elapsed nanoseconds since the previous sample in slot count %
            // 10. For example, the twelfth sample (count 11) overwrites slot 1.
            VelocityTracker pointer1 = this.velocityTracker;
            VelocityTracker deltaX = pointer1;
            long deltaY = Gdx.input.getCurrentEventTime();
            float count = pointerX - deltaX.lastX;
            deltaX.dx = count;
            float index = pointerY - deltaX.lastY;
            deltaX.dy = index;
            deltaX.lastX = pointerX;
            deltaX.lastY = pointerY;
            long deltaTime = deltaY - deltaX.lastTime;
            pointer1.lastTime = deltaY;
            // samples are kept in a ring buffer of 10 entries
            int previousCount = pointer1.count;
            int slot = previousCount % 10;
            deltaX.xs[slot] = count;
            deltaX.ys[slot] = index;
            deltaX.times[slot] = deltaTime;
            pointer1.count = previousCount + 1;
            // Reaching the tap slop on either axis ends tracking and cancels the long press. With
            // a slop of 20, moving exactly 20 pixels already counts, because the check needs
            // strictly less.
            if(this.tracking) {
               float startX = this.downX;
               float startY = this.downY;
               if(!(Math.abs(pointerX - startX) < this.tapSlopX) || !(Math.abs(pointerY - startY) < this.tapSlopY)) {
                  this.longPressTask.cancel();
                  this.tracking = false;
               }
            }

            // Once tracking is off, every move is a pan, reported with the latest delta, and it
            // marks the gesture handled.
            if(!this.tracking) {
               this.handled = true;
               GestureListener initialDistance1 = this.listener;
               VelocityTracker pointer2 = this.velocityTracker;
               return initialDistance1.onPan(pointerX, pointerY, pointer2.dx, pointer2.dy);
            } else {
               return false;
            }
         }
      }
   }

   @Override
   public boolean touchUp(int x, int y, int pointer, int button) {
      return this.pointerUp(pointer, button, (float)x, (float)y);
   }

   public final boolean pointerUp(int pointerIndex, int button, float pointerX, float pointerY) {
      if(pointerIndex > 1) {
         return false;
      } else {
         // The tap square is checked again at the release point.
         if(this.tracking) {
            float result = this.downX;
            float longPress = this.downY;
            if(!(Math.abs(pointerX - result) < this.tapSlopX) || !(Math.abs(pointerY - longPress) < this.tapSlopY)) {
               this.tracking = false;
            }
         }

         // handled is captured and cleared, and any pending long press is cancelled, before the
         // outcome is decided.
         boolean wasHandled = this.handled;
         this.handled = false;
         this.longPressTask.cancel();
         if(this.cancelled) {
            return false;
         } else {
            boolean distance;
            if(this.tracking) {
               // A tap continues the sequence only with the same button and pointer, within
               // tapWindowNanos, and inside the tap square of the previous tap. Otherwise tapCount
               // restarts, so it becomes 1 after the increment below.
               if(this.lastPointer == button && this.lastPointerIndex == pointerIndex && System.nanoTime() - this.lastTapTime <= this.tapWindowNanos) {
                  float tapX = this.lastTapX;
                  float tapY = this.lastTapY;
                  if(!(Math.abs(pointerX - tapX) < this.tapSlopX) || !(Math.abs(pointerY - tapY) < this.tapSlopY)) {
                     this.tapCount = 0;
                  }
               } else {
                  this.tapCount = 0;
               }

               ++this.tapCount;
               this.lastTapTime = System.nanoTime();
               this.lastTapX = pointerX;
               this.lastTapY = pointerY;
               this.lastPointer = button;
               this.lastPointerIndex = pointerIndex;
               this.lastEventTime = 0L;
               distance = this.listener.onTap(pointerX, pointerY);
            } else {
               // Lifting either pinch finger ends the pinch and marks it handled. It restarts
               // velocity tracking at the remaining finger's position, for example at secondPoint
               // when pointer 0 lifts, and returns with no tap or fling.
               if(this.secondaryDown) {
                  this.secondaryDown = false;
                  this.listener.onPinchEnd();
                  this.handled = true;
                  VelocityTracker tracker;
                  float x;
                  float y;
                  Input runtime;
                  if(pointerIndex == 0) {
                     tracker = this.velocityTracker;
                     Vec2 second = this.secondPoint;
                     x = second.x;
                     y = second.y;
                     runtime = Gdx.input;
                  } else {
                     tracker = this.velocityTracker;
                     Vec2 down = this.downPoint;
                     x = down.x;
                     y = down.y;
                     runtime = Gdx.input;
                  }

                  tracker.start(x, y, runtime.getCurrentEventTime());
                  return false;
               }

               distance = false;
               // handled was cleared above, so this runs whenever the gesture was marked handled
               // before release, for example after a pan.
               if(wasHandled && !this.handled) {
                  distance = this.listener.onLongPressRelease(pointerX, pointerY);
               }

               long now;
               // The release is added as a final sample before averaging, with the same
               // ring-buffer bookkeeping as in pointerMove.
               if((now = Gdx.input.getCurrentEventTime()) - this.lastEventTime <= this.flingWindowNanos) {
                  VelocityTracker tracker = this.velocityTracker;
                  float dx = pointerX - tracker.lastX;
                  tracker.dx = dx;
                  float dy = pointerY - tracker.lastY;
                  tracker.dy = dy;
                  tracker.lastX = pointerX;
                  tracker.lastY = pointerY;
                  long deltaTime = now - tracker.lastTime;
                  tracker.lastTime = now;
                  int previousCount = tracker.count;
                  int slot = previousCount % 10;
                  float[] xs = tracker.xs;
                  xs[slot] = dx;
                  tracker.ys[slot] = dy;
                  tracker.times[slot] = deltaTime;
                  tracker.count = previousCount + 1;
                  GestureListener gestureListener = this.listener;
                  // velocity = mean buffered delta divided by the mean frame time in seconds
                  int samplesX = Math.min(10, tracker.count);
                  float sumX = 0.0F;

                  // Sums the first min(10, count) slots, and slot order does not affect the mean.
                  // For example, dx samples of 6, 9 and 12 px, each 16,000,000 ns apart, give 9 /
                  // 0.016 s = 562.5 px/s.
                  for(int k = 0; k < samplesX; ++k) {
                     sumX += xs[k];
                  }

                  float meanX = sumX / (float)samplesX;
                  long[] timesX = tracker.times;
                  int timeSamplesX = Math.min(10, tracker.count);
                  long sumTimeX = 0L;

                  for(int k = 0; k < timeSamplesX; ++k) {
                     sumTimeX += timesX[k];
                  }

                  // The mean time uses integer nanosecond division. A zero mean time gives zero
                  // velocity instead of dividing by zero.
                  float secondsX = (float)(timeSamplesX == 0?0L:sumTimeX / (long)timeSamplesX) / 1.0E9F;
                  float velocityX;
                  if(secondsX == 0.0F) {
                     velocityX = 0.0F;
                  } else {
                     velocityX = meanX / secondsX;
                  }

                  VelocityTracker trackerY = this.velocityTracker;
                  float[] ys = trackerY.ys;
                  int samplesY = Math.min(10, trackerY.count);
                  float sumY = 0.0F;

                  for(int k = 0; k < samplesY; ++k) {
                     sumY += ys[k];
                  }

                  float meanY = sumY / (float)samplesY;
                  long[] timesY = trackerY.times;
                  int timeSamplesY = Math.min(10, trackerY.count);
                  long sumTimeY = 0L;

                  for(int k = 0; k < timeSamplesY; ++k) {
                     sumTimeY += timesY[k];
                  }

                  float secondsY = (float)(timeSamplesY == 0?0L:sumTimeY / (long)timeSamplesY) / 1.0E9F;
                  float velocityY;
                  if(secondsY == 0.0F) {
                     velocityY = 0.0F;
                  } else {
                     velocityY = meanY / secondsY;
                  }

                  // onFling is called even if onLongPressRelease already returned true, and either
                  // result makes the method return true.
                  distance = gestureListener.onFling(button, velocityX, velocityY) || distance;
               }

               this.lastEventTime = 0L;
            }

            return distance;
         }
      }
   }
}
