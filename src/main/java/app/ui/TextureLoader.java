package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TextureLoader implements TextureLoader2 {
    public final AssetStore assets;

    public TextureLoader(AssetStore assets) {
        this.assets = assets;
    }

    @Override
    public final Texture loadTexture(String name) {
        // Locks the shared asset store, so lookups are serialized with other code that
        // synchronizes on it.
        synchronized (assets) {
            return (Texture) assets.get(Texture.class, name);
        }
    }
}
