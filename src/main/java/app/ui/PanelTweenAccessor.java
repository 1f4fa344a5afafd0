/*
 * Tween accessor for a PanelState's x and y targets, with type 1 for x and type 2 for y. Written
 * values are clamped between zero and maxX or maxY. After either write, current takes targetX and
 * previous takes targetY, so both stay in step with the targets.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class PanelTweenAccessor implements TweenAccessor {
     @Override
     public final void setValues(Object target, int tweenType, float[] newValues) {
          PanelState panelState = (PanelState) target;
          switch (tweenType) {
          case 1: {
               // Clamping turns a tweened -5 into 0, and a value past maxX stops at maxX.
               panelState.current = (panelState.targetX = MathUtils.clamp(newValues[0], 0.0f, panelState.maxX));
               panelState.previous = panelState.targetY;
               break;
          }
          case 2: {
               panelState.targetY = MathUtils.clamp(newValues[0], 0.0f, panelState.maxY);
               panelState.current = panelState.targetX;
               panelState.previous = panelState.targetY;
               break;
          }
          default: {
               assert (false);
               break;
          }
          }
     }

     @Override
     public final int getValues(Object target, int tweenType, float[] returnValues) {
          // Reads return the stored targets, which are already clamped, one value per type.
          PanelState panelState = (PanelState) target;
          switch (tweenType) {
          case 1: {
               returnValues[0] = panelState.targetX;
               return 1;
          }
          case 2: {
               returnValues[0] = panelState.targetY;
               return 1;
          }
          default:
               assert (false);
               return 0;
          }
     }
}
