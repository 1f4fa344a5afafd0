/*
 * Shader provider that builds a libGDX DepthShader for each renderable it is asked about, all
 * sharing one DepthShader.Config. The constructors accept a config, two strings, or two file
 * handles whose contents are read as strings.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.shaders.DepthShader;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;

public final class SessionFactory extends BaseShaderProvider {
    public final DepthShader.Config settings;

    public SessionFactory(DepthShader.Config settings)
    {
        // A null config is replaced with a default one.
        this.settings = settings == null ? new DepthShader.Config() : settings;
    }

    public SessionFactory(String key, String iv) {
        this(new DepthShader.Config(key, iv));
    }

    public SessionFactory(FileHandle key, FileHandle iv) {
        // Both files are read whole as strings before the config is built.
        this(key.readString(), iv.readString());
    }

    public SessionFactory() {
        // The cast selects the settings overload; a bare null would be ambiguous.
        this((DepthShader.Config) null);
    }

    @Override
    public final Shader createShader(Renderable content)
    {
        // BaseShaderProvider caches the shaders it creates and reuses one that can render the
        // renderable, so this runs only when no cached shader fits.
        return new DepthShader(content, settings);
    }
}
