package app.ui;

public final class LightComponentSetter extends ShaderAttribute {
    @Override
    public final void set(ShaderBinder shaderBinder, int uniformLocation, RenderableData renderableData, RenderInfo localLightsData) {
        // The value comes from localLightsData, not renderableData. The cast fails if that
        // component is not a LightComponent.
        shaderBinder.set(uniformLocation, ((LightComponent) localLightsData.getComponent(LightComponent.TYPE)).value);
    }
}
