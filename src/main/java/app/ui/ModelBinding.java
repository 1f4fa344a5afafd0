/*
 * Binds a slot number to a replaceable appearance and its model parts. The name is read from the
 * current appearance on each call, so reassigning model changes what getName returns.
 */
package app.ui;

public final class ModelBinding {
    public final ModelPart[] parts;
    public final int slot;
    public Appearance model;

    public ModelBinding(int slot, Appearance model, ModelPart[] parts) {
        this.slot = slot;
        this.model = model;
        this.parts = parts;
    }

    public final String getName() {
        return this.model.name;
    }

    public final Appearance getModel() {
        return this.model;
    }

    public final ModelPart[] getParts() {
        return this.parts;
    }
}
