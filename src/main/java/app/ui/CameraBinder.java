package app.ui;

public final class CameraBinder extends UniformSetter {
    @Override
    public final void set(ShaderBinder shader, int inputId, RenderableData renderable, RenderInfo info) {
        // Binds the camera matrix the same way for every renderable and info.
        shader.set(inputId, shader.camera.matrix);
    }
}
