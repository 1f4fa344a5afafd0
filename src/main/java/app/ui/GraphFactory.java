package app.ui;

/**
 * Joins a step to a scene timeline that is being built.
 */
public final class GraphFactory {
    private GraphFactory() {
    }

    /**
     * Adds the step to the builder's open group.
     */
    public static ActionBuilder combine(ActionBuilder builder, ActionBuilder step) {
        return builder.add(step);
    }
}
