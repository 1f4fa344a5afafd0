package app.ui;

/**
 * Scales the source to fill the target, keeping its aspect ratio; one side may overflow.
 */
public final class BounceCurve extends ShapeFactory {
   @Override
   public final Vec2 createShape(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
      float scale = targetHeight / targetWidth < sourceHeight / sourceWidth ? targetWidth / sourceWidth : targetHeight / sourceHeight;
      Vec2 shape = linear;
      shape.x = sourceWidth * scale;
      shape.y = sourceHeight * scale;
      return shape;
   }
}
