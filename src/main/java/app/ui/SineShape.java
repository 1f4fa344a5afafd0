/*
 * Returns the source size and ignores the target, writing into the inherited linear vector, so
 * each call overwrites the last result.
 */
package app.ui;

/**
 * Keeps the source's size.
 */
public final class SineShape extends ShapeFactory {
   @Override
   public final Vec2 createShape(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
      Vec2 shape = linear;
      shape.x = sourceWidth;
      shape.y = sourceHeight;
      return shape;
   }
}
