/*
 * Turns drag and fling callbacks into changes on a shared PanelState: drag deltas move its
 * offsets, flings above a speed threshold set its velocities, and raw touch events reset its
 * pointer and gesture state. Axis permission flags on the state zero out disallowed motion, and
 * changes are posted to the state's bus only when notifyOnChange is set and a bus exists.
 */
package app.ui;

public final class PanFlingListener extends FlingInputHandler {
   public final PanelState target;

   public PanFlingListener( PanelState target ) {
      super();
      this.target = target;
   }

   @Override
   public final void onZoom( float deltaX, float deltaY ) {
      this.target.cancelAnimation();
      PanelState state = this.target;
      if ( !state.allowHorizontal ) {
         deltaX = 0.0F;
      }

      state = this.target;
      if ( !state.allowVertical ) {
         deltaY = 0.0F;
      }

      state = this.target;
      // The horizontal delta is subtracted while the vertical one is added, so a delta of (10, 10)
      // lowers offsetX by 10 and raises offsetY by 10; clamping runs once after both.
      state.offsetX -= deltaX;
      state = this.target;
      state.offsetY += deltaY;
      this.target.clampOffsets();
      // A post needs a nonzero delta after axis filtering: with allowHorizontal false and a delta
      // of (10, 0), nothing is posted.
      if ( this.target.notifyOnChange
         && ( deltaX != 0.0F || deltaY != 0.0F )
         && this.target.bus != null ) {
         this.target.bus.post( this.target.gestureHost, this.target );
      }
   }

   @Override
   public final void onPan( float velocityX, float velocityY ) {
      // Only speeds strictly above 150 count: a velocityX of 150 or -150 becomes 0, as does any
      // value when horizontal motion is disallowed.
      if ( !( Math.abs( velocityX ) > 150.0F ) || !this.target.allowHorizontal ) {
         velocityX = 0.0F;
      }

      float verticalVelocity;
      if ( Math.abs( velocityY ) > 150.0F
         && this.target.allowVertical ) {
         // The vertical velocity is stored with its sign flipped, so 200 becomes -200.
         verticalVelocity = -velocityY;
      } else {
         verticalVelocity = 0.0F;
      }

      if ( velocityX != 0.0F || verticalVelocity != 0.0F ) {
         if ( this.target.notifyOnChange && this.target.bus != null ) {
            this.target.bus.post( this.target.gestureHost, this.target );
         }

         // Start position and velocities are written only when at least one axis passed the
         // threshold; otherwise the state is left untouched.
         PanelState state = this.target;
         state.startPosition = this.target.position;
         state.velocityX = velocityX;
         state.velocityY = verticalVelocity;
      }
   }

   @Override
   public final boolean handleEvent( InputEvent2 event ) {
      if ( super.handleEvent( event ) ) {
         if ( ( ( TouchEvent )event ).action == InputEventType.touchDown ) {
            this.target.startPosition = 0.0F;
         }

         return true;
      } else {
         if ( event instanceof TouchEvent ) {
            TouchEvent touchEvent = ( TouchEvent )event;
            // When either pointer coordinate equals this fixed value, pointer id, touching and
            // scrolling are reset and the gesture controller's long-press task is cancelled and
            // flagged.
            if ( touchEvent.pointerX == -2.14748365E9F
               || touchEvent.pointerY == -2.14748365E9F ) {
               this.target.pointerId = -1;
               this.target.touching = false;
               this.target.scrolling = false;
               TouchGestureHandler gestureHandler = this.target.gestureHost.flingController;
               gestureHandler.longPressTask.cancel();
               gestureHandler.cancelled = true;
            }
         }

         return false;
      }
   }
}
