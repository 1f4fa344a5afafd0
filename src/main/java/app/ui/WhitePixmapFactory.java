package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class WhitePixmapFactory extends Factory {
   @Override
   public final Content createWhitePixmap() {
      // A single RGBA8888 pixel filled with Color.WHITE. finish() runs before it is returned.
      Content content = new Content( 1, 1, PixelFormat.RGBA8888 );
      content.fill( Color.WHITE );
      content.finish();
      return content;
   }
}
