/*
 * Local shader setter that uploads each renderable's world transform matrix to the uniform
 * location it is given.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Attributes;
public final class ShaderValueSetter extends BaseShader.LocalSetter {
   @Override
   public final void set(BaseShader binder, int location, Renderable data, Attributes info) {
       binder.set(location, data.worldTransform);
   }
}
