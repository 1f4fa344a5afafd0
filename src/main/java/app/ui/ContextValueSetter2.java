/*
 * Sets a shader attribute to the value that the context's drawable gives for the item data's pool
 * in the render info.
 */
package app.ui;

public final class ContextValueSetter2 extends ShaderAttribute {

   @Override
   public final void set(ShaderBinder binder, int location, RenderableData data, RenderInfo info) {
      Drawable drawable = binder.context.drawable;
      Pool pool = ((ItemData)info.get(ItemData.KEY)).pool;
      binder.set(location, ((ShaderValues)drawable).valueFor(pool));
   }
}
