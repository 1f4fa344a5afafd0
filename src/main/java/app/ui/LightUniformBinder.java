/*
 * Fills a six-entry vec3 light uniform from a renderable's environment. Without an environment it
 * uploads 18 ones, which is full white in all six entries. Otherwise it rebuilds an
 * AmbientCubemap: the ambient color fills all six faces, and lights from the point and spot start
 * indices onward are added by direction. Each component is clamped to [0,1] before upload. The
 * static tmpVector holds the unit's translation during a call, so concurrent calls would share it.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.PointLightsAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.SpotLightsAttribute;
import com.badlogic.gdx.graphics.g3d.environment.AmbientCubemap;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.environment.SpotLight;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * A shader attribute that composes the scene lighting information for the
 * shading equation.
 */
public final class LightUniformBinder extends BaseShader.LocalSetter {

    /**
     * Eighteen floats make six RGB triples, the count sent when no environment exists.
     */
    public static final float[] ones = new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
    public static final Vector3 tmpVector = new Vector3();
    public final AmbientCubemap colors = new AmbientCubemap();

    /**
     * The index to start at for point lights.
     */
    public final int pointLightStart = 2;

    /**
     * The index to start at for spot lights.
     */
    public final int spotLightStart = 5;

    @Override
    public void set(BaseShader context, int uniformID, Renderable unit, Attributes parameters) {
        if (unit.environment == null) {
            Gdx.gl.glUniform3fv(context.loc(uniformID), 6, ones, 0);
        } else {
            unit.worldTransform.getTranslation(tmpVector);
            colors.clear();
            if (parameters.has(ColorAttribute.AmbientLight)) {
                final Color color = ((ColorAttribute) parameters.get(ColorAttribute.AmbientLight)).color;
                for (int i = 0; i < 18; i += 3) {
                    colors.data[i] = color.r;
                    colors.data[i + 1] = color.g;
                    colors.data[i + 2] = color.b;
                }
            }
            if (parameters.has(PointLightsAttribute.Type)) {
                final Array<PointLight> lights = ((PointLightsAttribute) parameters.get(PointLightsAttribute.Type)).lights;
                // Point lights below pointLightStart are skipped, and each light's absolute
                // position is passed as its direction.
                for (int i = pointLightStart; i < lights.size; i += 1) {
                    final Color color = ((PointLight) lights.get(i)).color;
                    final Vector3 position = ((PointLight) lights.get(i)).position;
                    colors.add(color.r, color.g, color.b, position.x, position.y, position.z);
                }
            }
            if (parameters.has(SpotLightsAttribute.Type)) {
                final Array<SpotLight> lights = ((SpotLightsAttribute) parameters.get(SpotLightsAttribute.Type)).lights;
                for (int i = spotLightStart; i < lights.size; i += 1) {
                    final Color color = ((SpotLight) lights.get(i)).color;
                    final Vector3 direction = ((SpotLight) lights.get(i)).position;
                    // Weaken the light the farther it is from the rendered unit.
                    final float strength = ((SpotLight) lights.get(i)).intensity
                            / (tmpVector.dst(direction) + 1.0f);
                    // The direction runs from the light to the unit: the unit's translation minus
                    // the light's position.
                    colors.add(color.r * strength, color.g * strength, color.b * strength,
                            tmpVector.x - direction.x, tmpVector.y - direction.y, tmpVector.z - direction.z);
                }
            }
            // Clamping keeps summed lights in range: a face at 1.4 uploads as 1.0, and a negative
            // value uploads as 0.
            for (int i = 0; i < colors.data.length; i += 1) {
                float value = colors.data[i];
                if (value < 0.0f) {
                    value = 0.0f;
                } else if (value > 1.0f) {
                    value = 1.0f;
                }
                colors.data[i] = value;
            }
            Gdx.gl.glUniform3fv(context.loc(uniformID), colors.data.length / 3, colors.data, 0);
        }
    }
}
