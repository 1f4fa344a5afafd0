package app.ui;

/**
 * Stretches the source to the target's height; the width stays.
 */
public final class WaveShape extends ShapeFactory {
   @Override
   public final Vec2 createShape(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
      Vec2 shape = linear;
      shape.x = sourceWidth;
      shape.y = targetHeight;
      return shape;
   }
}
