package app.ui;

public final class ShaderValueSetter extends ShaderAttribute {
   @Override
   public final void set(ShaderBinder binder, int location, RenderableData data, RenderInfo info) {
       binder.set(location, data.uniformValue);
   }
}
