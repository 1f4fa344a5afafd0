/*
 * Groups a title with primary, normal and specular texture arrays.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

public final class TextureSet {
    public String title;
    public Array primaryTex, normalTex, specularTex;
}
