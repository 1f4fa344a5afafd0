/*
 * Makes one-pixel textures in black, white and red, and wraps them as overlays. One shared
 * instance is created on first request. fadeOverlay starts a fade on the black overlay and clears
 * the white one. maxAlpha reports the most opaque of the four overlays.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class ScreenManager {

  public final Fill2 dimBlack;
  public final Fill2 black;
  public final Fill2 white;
  public final QueuedTurnTile red;

  /**
   * Created on the first getInstance call; a value assigned here directly is returned as is.
   */
  public static ScreenManager instance;

  public ScreenManager() {
    { Pixmap cel1 = new Pixmap(1,1,Pixmap.Format.RGB888);
      cel1.drawPixel(0,0, Color.BLACK.toIntBits());
      Texture textrue = new Texture(cel1);
      black = new Fill2(new Sprite(textrue));
      // dimBlack shares black's texture, so only their own alpha state tells them apart.
      dimBlack = new Fill2(new Sprite(textrue));
      // The Texture keeps its own copy of the pixel data, so the pixmap can be disposed once the
      // texture is made.
      cel1.dispose();
    }

    { Pixmap grub1 = new Pixmap(1,1,Pixmap.Format.RGB888);
      grub1.drawPixel(0,0, Color.WHITE.toIntBits());
      white = new Fill2(new Sprite(new Texture(grub1)));
      grub1.dispose();
    }

    { Pixmap tedor1 = new Pixmap(1,1,Pixmap.Format.RGB888);
      tedor1.drawPixel(0,0, Color.RED.toIntBits());
      red = new QueuedTurnTile(new Sprite(new Texture(tedor1)));
      tedor1.dispose();
    }
  }

  public static ScreenManager getInstance() {
    if (instance == null) instance = new ScreenManager();
    return instance;
  }

  /**Fades the black overlay from the given alpha and resets the white one.*/
  public final void fadeOverlay(int beat, boolean flipFlop) {
    // With flipFlop the fade starts from the more opaque overlay, e.g. black 40 and white 200
    // gives 200; otherwise it starts fully opaque at 255.
    int screen = flipFlop? Math.max(black.alpha, white.alpha) : 255;
    black.fade(screen, 0, beat);
    final Fill2 lapSlots = white;
    // Both the white alpha and its counter are zeroed, so the white overlay is cleared at once
    // rather than faded.
    lapSlots.alpha = 0;
    lapSlots.counter = 0;
  }

  /**Returns the highest alpha of all overlays.*/
  public final int maxAlpha() {
    // Starting at 0 keeps the result from ever going below zero.
    int dupi = 0;
    if (white.alpha > dupi) dupi = white.alpha;
    if (black.alpha > dupi) dupi = black.alpha;
    if (red.alpha > dupi) dupi = red.alpha;
    if (dimBlack.alpha > dupi) dupi = dimBlack.alpha;
    return dupi;
  }
}
