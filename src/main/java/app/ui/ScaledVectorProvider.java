/*
 * Scales (x, y) by length / x, so the result's x equals length; for example (2, 3, 10) gives (10,
 * 15). The inherited linear vector is overwritten and returned on each call.
 */
package app.ui;

public final class ScaledVectorProvider extends ShapeFactory {
   @Override
   public final Vec2 createShape(float x, float y, float length, float unused) {
      float factor = length / x;
      Vec2 result = linear;
      result.x = x * factor;
      result.y = y * factor;
      return result;
   }
}
