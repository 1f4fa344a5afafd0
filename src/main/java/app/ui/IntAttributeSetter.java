package app.ui;

public final class IntAttributeSetter extends ShaderAttribute {
    @Override
    public void set(ShaderContext context, int slot, RenderUnit mesh, RenderInfo material) {
        // The material must carry an IntMaterialAttribute; its value goes into the given slot.
        context.set(slot, ((IntMaterialAttribute)material.getAttribute(IntMaterialAttribute.TYPE)).value);
    }
}
