package app.ui;

/**
 * {@link Attribute attribute} that holds directional lights.
 */
public final class DirectionalLightsAttribute extends Attribute {
    /**
     * One type id, hashed from the name, shared by every instance.
     */
    public static final long typeId = Attribute.hashName("directionalLights");
    public final Extras lights = new Extras(1);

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
        for (final AmbientLight light : lights) {
            hc = hc * 1229 + (light == null ? 0 : light.hashCode());
        }
        return hc;
    }

    @Override
    public final Attribute copy() {
        return new DirectionalLightsAttribute(this);
    }

    @Override
    public final int compareTo(Object o) {
        Attribute other = (Attribute) o;
        return (sortKey == other.sortKey) ? 0 : ((sortKey < other.sortKey) ? -1 : 1);
    }
}
