package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * A shader attribute that composes the scene lighting information for the
 * shading equation.
 */
public final class LightUniformBinder extends ShaderAttribute {

    public static final float[] ones = new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
    public static final Vec3 tmpVector = new Vec3();
    public final ColorBuffer colors = new ColorBuffer();

    /**
     * The index to start at for point lights.
     */
    public final int pointLightStart = 2;

    /**
     * The index to start at for spot lights.
     */
    public final int spotLightStart = 5;

    @Override
    public void set(ShaderContext context, int uniformID, RenderUnit unit, RenderContext parameters) {
        // Without unit data, all six RGB slots (18 floats) are sent as full white.
        if (unit.data == null) {
            Engine.gl.glUniform3fv(context.loc(uniformID), 6, ones, 0);
        } else {
            unit.transform.jj0(tmpVector);
            if (parameters.contains(LightComponent.typeId)) {
                final Color color = ((LightComponent) parameters.get(LightComponent.typeId)).color;
                // The base light color fills all six slots before individual lights are added.
                for (int i = 0; i < 18; i += 3) {
                    colors.values[i] = color.r;
                    colors.values[i + 1] = color.g;
                    colors.values[i + 2] = color.b;
                }
            }
            if (parameters.contains(PointLightComponent.typeId)) {
                final Array2 lights = ((PointLightComponent) parameters.get(PointLightComponent.typeId)).lights;
                // Point lights before index 2 are skipped.
                for (int i = pointLightStart; i < lights.size; i += 1) {
                    final Color color = ((PointLight) lights.get(i)).color;
                    final Vec3 position = ((PointLight) lights.get(i)).position;
                    colors.addLight(color.r, color.g, color.b, position.x, position.y, position.z);
                }
            }
            if (parameters.contains(SpotLightComponent.typeId)) {
                final Array2 lights = ((SpotLightComponent) parameters.get(SpotLightComponent.typeId)).lights;
                // Spot lights before index 5 are skipped.
                for (int i = spotLightStart; i < lights.size; i += 1) {
                    final Color color = ((SpotLight) lights.get(i)).color;
                    final Vec3 direction = ((SpotLight) lights.get(i)).direction;
                    // Weaken the light the farther it is from the rendered unit.
                    final float strength = ((SpotLight) lights.get(i)).intensity
                            / (tmpVector.distance(direction) + 1.0f);
                    // The added 1 keeps the divisor at least 1, so at distance 0 the light has
                    // full intensity. Intensity 2 at distance 3 gives strength 0.5.
                    colors.addLight(color.r * strength, color.g * strength, color.b * strength,
                            tmpVector.x - direction.x, tmpVector.y - direction.y, tmpVector.z - direction.z);
                }
            }
            // Each channel is clamped to the range 0 to 1 before upload, so summed lights saturate
            // rather than exceed full brightness.
            for (int i = 0; i < colors.values.length; i += 1) {
                float value = colors.values[i];
                if (value < 0.0f) {
                    value = 0.0f;
                } else if (value > 1.0f) {
                    value = 1.0f;
                }
                colors.values[i] = value;
            }
            // The vec3 count is the float count divided by three.
            Engine.gl.glUniform3fv(context.loc(uniformID), colors.values.length / 3, colors.values, 0);
        }
    }
}
