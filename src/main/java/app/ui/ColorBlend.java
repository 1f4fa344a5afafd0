package app.ui;

public abstract class ColorBlend {
    /**
     * Adds the second builder to the first one's open group, starting f seconds into that group.
     */
    public static ActionBuilder crossfade(ActionBuilder actionBuilder, ActionBuilder actionBuilder2, float f) {
        return actionBuilder.add(actionBuilder2.delay(f));
    }
}
