/*
 * Holds a painter and its three inputs; each create() call paints with them plus the fixed
 * arguments 16, 32 and -16.
 */
package app.ui;

/**
 * A factory task that builds its content through a Painter.
 */
public final class ShapeTask extends Factory {
   public final Painter shapeFactory;
   public final ImageDecoder context;
   public final TextSpec text;
   public final byte direction;

   public ShapeTask(Painter shapeFactory, ImageDecoder context, TextSpec text, byte direction) {
      this.shapeFactory = shapeFactory;
      this.context = context;
      this.text = text;
      this.direction = direction;
   }

   @Override
   public final Content create() {
      // Nothing is cached here; paint is called again on every create.
      return this.shapeFactory.paint(this.context, this.text, this.direction, 16, 32, -16);
   }
}
