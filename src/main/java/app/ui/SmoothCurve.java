package app.ui;

/**
 * Stretches the source to the target's size.
 */
public final class SmoothCurve extends ShapeFactory {
   @Override
   public final Vec2 createShape(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
      Vec2 shape = linear;
      shape.x = targetWidth;
      shape.y = targetHeight;
      return shape;
   }
}
