package app.ui;

/**
 * Hears the gestures that a TouchGestureHandler recognizes from the pointers.
 */
public interface GestureListener {
   /**
    * A pointer went down.
    */
   void onTouchChanged();

   boolean onTap(float x, float y);

   /**
    * The first pointer stayed down in place for the long-press delay.
    */
   boolean onLongPress(float x, float y);

   boolean onPan(float x, float y, float deltaX, float deltaY);

   /**
    * The pointer that panned was lifted.
    */
   boolean onLongPressRelease(float x, float y);

   boolean onFling(int button, float velocityX, float velocityY);

   /**
    * Two pointers: the distance between them when the pinch began, and now.
    */
   boolean onZoom(float initialDistance, float distance);

   /**
    * Two pointers: where they were when the pinch began, and where they are now.
    */
   boolean onPinchStart(Vec2 initialFirst, Vec2 initialSecond, Vec2 first, Vec2 second);

   void onPinchEnd();
}
