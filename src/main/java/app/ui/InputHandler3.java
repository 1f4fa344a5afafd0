/*
 * Routes pointer start, move and end events for a selectable unit either into a drag tracked on
 * the shared InputState or into the Controller in its node field. The state's active flag picks
 * the path: while set, moves call dragTo and ends call drop; otherwise moves hover and ends
 * release.
 */
package app.ui;

import java.util.Arrays;

public final class InputHandler3 implements InputHandler {
   public final InputState target;

   public InputHandler3(InputState target) {
      this.target = target;
   }

   /**
    * A start that arrives while a drag is still active first drops that drag at the new point.
    * Because && binds tighter than ||, a locked node whose unit has ready movement and some
    * actions still performs rather than dragging.
    */
   @Override
   public final void handleStart(Selectable selectable, InputEvent event) {
      InputState state;
      if ((state = this.target).active) {
         state.drop(event.x, event.y);
      }

      InputState current = this.target;
      Unit unit = selectable.getUnit();
      int x = event.x;
      int y = event.y;
      // Start a drag when the unit cannot act right now; otherwise perform on the selection.
      if (unit.actions.isEmpty() || current.node.isLocked() && !unit.movement.isReady()) {
         current.active = true;
         current.startX = x;
         current.startY = y;
         current.dragTo(x, y);
      } else {
         Controller controller = current.node;
         controller.perform(unit, Arrays.asList(controller.getSelected().toArray()));
         if (current.active) {
            current.dragTo(x, y);
         } else {
            current.node.hover(x, y);
         }
      }

   }

   @Override
   public final void handleMove(Selectable selectable, InputEvent event) {
      InputState state;
      if ((state = this.target).active) {
         state.dragTo(event.x, event.y);
      } else {
         state.node.hover(event.x, event.y);
      }
   }

   @Override
   public final void handleEnd(Selectable selectable, InputEvent event) {
      InputState state;
      if ((state = this.target).active) {
         state.drop(event.x, event.y);
      } else {
         state.node.release(event.x, event.y);
      }
   }
}
