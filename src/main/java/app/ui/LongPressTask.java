package app.ui;

/**
 * Fires the long press of a TouchGestureHandler when its pointer has stayed down for the delay;
 * once the listener takes it, the rest of the gesture is cancelled.
 */
public final class LongPressTask extends GameTask {
   public final TouchGestureHandler handler;

   public LongPressTask(TouchGestureHandler handler) {
      this.handler = handler;
   }

   @Override
   public void run() {
      if (!handler.cancelled) {
         handler.cancelled = handler.listener.onLongPress(handler.downX, handler.downY);
      }
   }
}
