/*
 * libGDX material attribute that carries a list of directional lights under one registered type
 * id. copy builds a new attribute whose array holds references to the same light objects.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.utils.Array;

/**
 * {@link Attribute attribute} that holds directional lights.
 */
public final class DirectionalLightsAttribute extends Attribute {
    /**
     * One type id, registered under the name, shared by every instance.
     */
    public static final long typeId = Attribute.register("directionalLights");
    public final Array<DirectionalLight> lights = new Array<>(1);

    public DirectionalLightsAttribute() {
        super(typeId);
    }

    public DirectionalLightsAttribute(final DirectionalLightsAttribute other) {
        this();
        lights.addAll(other.lights);
    }

    @Override
    public final int hashCode() {
        int hc = super.hashCode();
        for (final DirectionalLight light : lights) {
            // Folds each light's hash into the base attribute hash with multiplier 1229, so the
            // same lights in another order give a different hash; null entries count as 0.
            hc = hc * 1229 + (light == null ? 0 : light.hashCode());
        }
        return hc;
    }

    @Override
    public final Attribute copy() {
        return new DirectionalLightsAttribute(this);
    }

    @Override
    public final int compareTo(Attribute o) {
        Attribute other = o;
        return (type == other.type) ? 0 : ((type < other.type) ? -1 : 1);
    }
}
