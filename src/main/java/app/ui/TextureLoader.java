/*
 * Looks up textures by name in a shared libGDX AssetManager.
 */
package app.ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public final class TextureLoader implements TextureLoader2 {
    public final AssetManager assets;

    public TextureLoader(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public final Texture loadTexture(String name) {
        // Locking on the manager makes lookups from different threads run one at a time against
        // the shared asset state.
        synchronized (assets) {
            return assets.get(name, Texture.class);
        }
    }
}
