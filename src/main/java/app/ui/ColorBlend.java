package app.ui;

public abstract class ColorBlend {
    /**
     * Adds the second builder to the first one's open group, closes that group, waits f seconds
     * and opens the next group.
     */
    public static ActionBuilder crossfade(ActionBuilder actionBuilder, ActionBuilder actionBuilder2, float f) {
        return actionBuilder.add(actionBuilder2).end().pause(f).begin();
    }
}
