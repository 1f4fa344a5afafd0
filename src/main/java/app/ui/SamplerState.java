/*
 * Fixed sampler settings: nearest filtering for minification and magnification, and clamp-to-edge
 * wrapping on both axes.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

public final class SamplerState extends RenderState
{
    public final TextureFilter minFilter, magFilter;
    public final TextureWrap wrapS, wrapT;

    public SamplerState()
    {
        this.minFilter = this.magFilter = TextureFilter.Nearest;
        this.wrapS = this.wrapT = TextureWrap.ClampToEdge;
    }
}
