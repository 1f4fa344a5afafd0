/*
 * Owns up to three resources and disposes each one that is set, in the order primary, secondary,
 * then texture. Null fields are skipped.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureHolder implements Releasable {
  public TextureTarget primaryResource;
  public TextureSource secondaryResource;
  public Texture texture;
  public boolean disposed = false;
  public TextureListener listener = null;

  @Override
  public final void dispose() {
    if (primaryResource != null) {
      primaryResource.dispose();
    }

    if (secondaryResource != null) {
      secondaryResource.dispose();
    }

    if (texture != null) {
      texture.dispose();
    }

  }
}
