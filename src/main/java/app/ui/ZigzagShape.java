package app.ui;

/**
 * Scales the source to the target's height, keeping its aspect ratio.
 */
public final class ZigzagShape extends ShapeFactory {
   @Override
   public final Vec2 createShape(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
      float scale = targetHeight / sourceHeight;
      Vec2 shape = linear;
      shape.x = sourceWidth * scale;
      shape.y = sourceHeight * scale;
      return shape;
   }
}
