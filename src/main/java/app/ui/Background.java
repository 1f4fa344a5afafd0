package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * A widget's solid background, filled with the draw context's white pixel in its colour.
 */
public final class Background extends BaseDrawable {
   public final Color color;

   public Background(Color color) {
      this.color = color;
   }

   @Override
   public void draw(Batch batch, float x, float y, float width, float height) {
      Color saved = batch.getColor().cpy();
      batch.setColor(color);
      batch.draw(Graphics.current.white, x, y, width, height);
      batch.setColor(saved);
   }
}
