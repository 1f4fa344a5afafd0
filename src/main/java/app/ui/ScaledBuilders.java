package app.ui;

/**
 * Factory methods for builders with a scale step.
 */
public abstract class ScaledBuilders {

    /**
     * Produces a new builder with a single scale step in its first group.
     *
     * @param scale scale factor
     * @return builder with a new group opened after the scaled group
     */
    public static ActionBuilder createScaled(float scale) {
        // The returned builder still has an open group, so the caller must close it.
        return ActionBuilder.create().begin().scale(scale).end().begin();
    }
}
