package app.ui;

public final class ItemValueSetter extends ShaderAttribute {

    @Override
    public final void set(ShaderBinder binder, int location, RenderableData renderable, RenderInfo info) {
        // Binds the light component's intensity to the given shader location.
        LightComponent light = (LightComponent) info.getComponent(LightComponent.KEY);
        binder.set(location, light.intensity);
    }
}
