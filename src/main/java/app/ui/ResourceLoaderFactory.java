/*
 * A libGDX shader provider that builds every DefaultShader from one shared DefaultShader.Config,
 * creating a default config when null is passed. Each renderable's prefix from
 * DefaultShader.createPrefix goes in as the shader's prefix argument. BaseShaderProvider calls
 * createShader only when none of its cached shaders can render the renderable.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;

public final class ResourceLoaderFactory extends BaseShaderProvider {
   public final DefaultShader.Config loader;

   public ResourceLoaderFactory(DefaultShader.Config config) {
      if (config == null) {
         config = new DefaultShader.Config();
      }

      this.loader = config;
   }

   @Override
   public final Shader createShader(Renderable data) {
      DefaultShader.Config config = this.loader;
      String name = DefaultShader.createPrefix(data, config);
      return new DefaultShader(data, config, name);
   }
}
