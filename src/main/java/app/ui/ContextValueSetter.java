/*
 * Sets a shader value: it reads the ContextKey from the render context and resolves its valueKey
 * through the context's source, which must be a ValueProvider.
 */
package app.ui;

public final class ContextValueSetter extends ShaderAttribute {

    @Override
    public final void set(ShaderContext ctx, int set, RenderUnit unit, RenderContext renderContext) {
        ValueSource source = ctx.context.source;
        ContextKey key = (ContextKey) renderContext.get(ContextKey.KEY);
        ctx.set(set, ((ValueProvider) source).resolve(key.valueKey));
    }
}
