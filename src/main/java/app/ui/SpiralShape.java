package app.ui;

/**
 * Stretches the source to the target's width; the height stays.
 */
public final class SpiralShape extends ShapeFactory {
   @Override
   public final Vec2 createShape(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
      Vec2 shape = linear;
      shape.x = targetWidth;
      shape.y = sourceHeight;
      return shape;
   }
}
