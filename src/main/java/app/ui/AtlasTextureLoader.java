/*
 * Loads a texture by appending .png to the given name inside the resolver's directory and sets
 * nearest filtering and edge clamping on it; onLoaded does nothing.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class AtlasTextureLoader extends TextureLoaderBase {
	public final FileResolver fileResolver;

	public AtlasTextureLoader(AssetSource source) {
		this.fileResolver = source;
	}

	@Override
	public final void onLoaded(ResourceInfo resource, LoadContext context) {}

	@Override
	public final Texture loadTexture(String file) {
		fileResolver.directory().child(file + ".png").path();
		// The false argument tells libGDX not to generate mipmaps for this texture.
		Texture texture = new Texture(fileResolver.directory().child(file + ".png"), false);
		FilterMode textureFilter = FilterMode.Nearest;
		texture.setFilter(textureFilter, textureFilter);
		WrapMode textureWrap = WrapMode.ClampToEdge;
		texture.setWrap(textureWrap, textureWrap);
		return texture;
	}
}
