package app.ui;

public abstract class ColorBlend {
    /**
     * Runs the second builder after the first, grouped together with weight f.
     */
    public static ActionBuilder crossfade(ActionBuilder actionBuilder, ActionBuilder actionBuilder2, float f) {
        return actionBuilder.then(actionBuilder2).group().weight(f).begin();
    }
}
