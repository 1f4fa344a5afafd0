package app.ui;

/**
 * One step of an animation script: the transform it gives its part.
 */
public final class Operation {
    public final PartTransform transform = new PartTransform();
}
