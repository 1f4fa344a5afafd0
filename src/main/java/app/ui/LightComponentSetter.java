package app.ui;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

public final class LightComponentSetter extends BaseShader.LocalSetter {
    @Override
    public final void set(BaseShader shaderBinder, int uniformLocation, Renderable renderableData, Attributes localLightsData) {
        // The value comes from localLightsData, not renderableData. The cast fails if that
        // component is not a ColorAttribute.
        shaderBinder.set(uniformLocation, ((ColorAttribute) localLightsData.get(ColorAttribute.AmbientLight)).color);
    }
}
