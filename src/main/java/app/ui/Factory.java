package app.ui;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Makes an image anew on each call, for a cache to keep.
 */
public abstract class Factory {
   public abstract Pixmap create();
}
