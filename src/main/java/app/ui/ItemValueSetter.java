/*
 * A libGDX BaseShader local setter, called for each renderable, that reads the AmbientLight
 * ColorAttribute from the attributes it is given. The cast and the dereference assume that
 * attribute is present.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;

public final class ItemValueSetter extends BaseShader.LocalSetter {

    @Override
    public final void set(BaseShader binder, int location, Renderable renderable, Attributes info) {
        // Binds the ambient light's colour to the given shader location.
        ColorAttribute light = (ColorAttribute) info.get(ColorAttribute.AmbientLight);
        binder.set(location, light.color);
    }
}
