/*
 * Each create call builds and returns a new one-by-one pixmap filled with white for the caller to
 * use.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

public final class WhitePixmapFactory extends Factory {
   @Override
   public final Pixmap create() {
      // A single RGBA8888 pixel filled with Color.WHITE.
      Pixmap content = new Pixmap( 1, 1, Pixmap.Format.RGBA8888 );
      content.setColor( Color.WHITE );
      content.fill();
      return content;
   }
}
