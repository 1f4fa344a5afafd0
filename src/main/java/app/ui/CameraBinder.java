/*
 * A global shader setter that, on each call, uploads the shader camera's combined matrix to the
 * given uniform input.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Attributes;
public final class CameraBinder extends BaseShader.GlobalSetter {
    @Override
    public final void set(BaseShader shader, int inputId, Renderable renderable, Attributes info) {
        shader.set(inputId, shader.camera.combined);
    }
}
