/*
 * Single-method contract that loads a Texture from a path string.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public interface TextureLoader2 {
   Texture loadTexture(String path);
}
