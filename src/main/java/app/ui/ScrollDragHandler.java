/*
 * Drives a panel's scrollbars from pointer input and keeps all drag state on the PanelState owner.
 * handleTouch claims a pointer when it lands on a scrollbar handle, or pages the offset by one
 * dragStep when it lands elsewhere on the track. onLongPress then follows the claimed pointer,
 * turning the handle position into an offset. onDrag releases the pointer. An activePointer of -1
 * means no drag is in progress.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class ScrollDragHandler extends InputDispatcher {
  public float dragOffset;
  public final PanelState owner;

  public ScrollDragHandler(PanelState panel) {
    owner = panel;
  }

  @Override
  public final boolean handleTouch(TouchEvent event, float x, float y, int pointerId, int button) {
    // Only one pointer drags at a time; while one is claimed, other touches are ignored.
    if (owner.activePointer != -1) {
      return false;
    } else if (pointerId == 0 && button != 0) {
      return false;
    } else {
      // These steps run before any hit test, even when the touch then misses both scrollbars.
      if (owner.bus != null) {
        owner.bus.unregister(owner);
      }

      if (!owner.locked) {
        owner.cancelAnimation();
      }

      // A fully transparent panel reports the touch as unhandled.
      if (owner.opacity == 0.0F) {
        return false;
      } else if (owner.enabled && owner.horizontal && owner.horizontalTrack.contains(x, y)) {
        event.consumed = true;
        // The animation is cancelled here even when the panel is locked.
        owner.cancelAnimation();
        if (owner.horizontalHandle.contains(x, y)) {
          owner.dragStart.x = x;
          owner.dragStart.y = y;
          // dragOffset starts at the handle's x, and onLongPress adds pointer deltas to it.
          dragOffset = owner.horizontalHandle.x;
          owner.horizontalDragging = true;
          owner.activePointer = pointerId;
        } else {
          // Paging example: offset 50, step 30, range 70 and a touch right of the handle give
          // min(80, 70) = 70.
          owner.horizontalOffset = MathUtils.clamp(
              owner.horizontalOffset + owner.dragStep.width * (x < owner.horizontalHandle.x ? -1 : 1), 0.0F, owner.horizontalRange);
        }

        return true;
      } else if (owner.enabled && owner.vertical && owner.verticalTrack.contains(x, y)) {
        event.consumed = true;
        owner.cancelAnimation();
        if (owner.verticalHandle.contains(x, y)) {
          owner.dragStart.x = x;
          owner.dragStart.y = y;
          dragOffset = owner.verticalHandle.y;
          owner.verticalDragging = true;
          owner.activePointer = pointerId;
        } else {
          // The sign is reversed from horizontal: a touch below handle.y adds a step. This matches
          // onLongPress, where the handle at the high-y end maps to offset 0.
          owner.verticalOffset = MathUtils.clamp(owner.verticalOffset + owner.dragStep.height * (y < owner.verticalHandle.y ? 1 : -1), 0.0F,
              owner.verticalRange);
        }

        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public final void onDrag(TouchEvent event, float x, float y, int pointerId, int button) {
    // Ends the drag only for the claimed pointer, cancels the pending long-press task and marks
    // the gesture as cancelled.
    if (pointerId == owner.activePointer) {
      owner.activePointer = -1;
      owner.horizontalDragging = false;
      owner.verticalDragging = false;
      TouchGestureHandler gestureHandler = owner.input.touchHandler;
      gestureHandler.longPressTask.cancel();
      gestureHandler.cancelled = true;
    }
  }

  @Override
  public final void onLongPress(TouchEvent event, float x, float y, int pointerId) {
    if (pointerId == owner.activePointer) {
      if (owner.horizontalDragging) {
        float offsetX = x - owner.dragStart.x;
        dragOffset += offsetX;
        // The handle is clamped to the track, but dragOffset is not. After the pointer overshoots
        // the end, the handle stays pinned until the pointer comes back by the same distance.
        float handlePos = Math
            .min(owner.horizontalTrack.x + owner.horizontalTrack.width - owner.horizontalHandle.width, Math.max(owner.horizontalTrack.x, dragOffset));
        float range = owner.horizontalTrack.width - owner.horizontalHandle.width;
        // When the handle fills the track the range is zero, and the division would give an
        // infinite or NaN ratio.
        if (range != 0.0F) {
          // For example, track x 10, width 110 and handle width 10 give range 100; a handle at 60
          // gives 0.5 × horizontalRange.
          float normalized = (handlePos - owner.horizontalTrack.x) / range;
          owner.horizontalOffset = MathUtils.clamp(normalized, 0.0F, 1.0F) * owner.horizontalRange;
        }
      } else {
        if (!owner.verticalDragging) {
          return;
        }

        float offsetY = y - owner.dragStart.y;
        dragOffset += offsetY;
        float handleY = Math.min(owner.verticalTrack.y + owner.verticalTrack.height - owner.verticalHandle.height, Math.max(owner.verticalTrack.y, dragOffset));
        float range = owner.verticalTrack.height - owner.verticalHandle.height;
        if (range != 0.0F) {
          // Inverted: a handle at verticalTrack.y gives verticalRange, and one at the far end
          // gives 0.
          float normalized = 1.0F - (handleY - owner.verticalTrack.y) / range;
          owner.verticalOffset = MathUtils.clamp(normalized, 0.0F, 1.0F) * owner.verticalRange;
        }
      }

      // Moving dragStart to the current point makes the next call add only the new delta.
      owner.dragStart.x = x;
      owner.dragStart.y = y;
    }
  }

  @Override
  public final void onCancel() {
    if (!owner.locked) {
      owner.cancelAnimation();
    }
  }
}
