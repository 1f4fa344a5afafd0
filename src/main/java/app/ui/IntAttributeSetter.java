package app.ui;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;

public final class IntAttributeSetter extends BaseShader.LocalSetter {
    @Override
    public void set(BaseShader context, int slot, Renderable mesh, Attributes material) {
        // The material must carry an IntAttribute; its value goes into the given slot.
        context.set(slot, ((IntAttribute)material.get(IntAttribute.CullFace)).value);
    }
}
