package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The base of the scene scripts. A script builds its timeline in build() from the step makers
 * below, attaches it to Scene.root, shows it and calls finish(). Each step sets values of
 * Scene.state when the timeline reaches it: layers, flags and channels by number, the fade, the
 * tint of a layer, the frame and rotation of a sprite sheet, positions, and cues that play their
 * sound.
 */
public abstract class Stage2 {
    public static final Logger LOG = LoggerFactory.getLogger(Stage2.class);
    /** The curve along which the scripts' keyframes change. */
    public static final Easing EASING = Easing.LINEAR;

    /** The participant the scene is played for. */
    public final Player player;
    public ActionBuilder root;
    /** The participants that the scene is aimed at. */
    public Player[] targets = new Player[0];

    public Stage2(Player player) {
        this.player = player;
    }

    /**
     * Builds the timeline and shows it.
     */
    public abstract Stage2 build();

    /**
     * Called once the timeline is shown: this stage is the one that Scene tells when it ends.
     */
    public void finish() {
        Scene.current = this;
        if (targets.length > 0) {
            Scene.state.target = targets[0];
        }
    }

    public final Stage2 withTarget(Player target) {
        setTargets(new Player[] {target});
        return this;
    }

    public final void setTargets(Player[] targets) {
        this.targets = targets;
    }

    /**
     * Called when the timeline has ended.
     */
    public void onExit() {
        root = null;
    }

    /**
     * Whether the scene is played for the other side.
     */
    public final boolean isEnemy() {
        return !player.isLocal;
    }

    public boolean canPause(boolean flag) {
        return flag;
    }

    static ActionBuilder step(Tween tween) {
        return ActionBuilder.create().add(tween);
    }

    /**
     * Runs the action when the tween starts (after its delay).
     */
    static <T extends Tween> T onBegin(T tween, Runnable action) {
        tween.listener = (type, t) -> action.run();
        tween.callbackMask = 1;
        return tween;
    }

    static ActionFactory set(int key, float value) {
        return ActionFactory.instant(key, Scene.state).to(value);
    }

    /**
     * From one value to another over the given seconds.
     */
    static ActionBuilder ramp(int key, float from, float to, float seconds) {
        return step(set(key, from)).add(ActionFactory.tween(Scene.state, key, seconds).to(to));
    }

    /**
     * At timeMs into its group, cue id of the given kind takes the value on the channel of the
     * layer; a cue with a value plays its sound.
     */
    public static ActionBuilder keyframe(byte kind, short id, int channel, int layer, float timeMs, float value, Easing ease) {
        ActionFactory cue = set(Scene.CUE | layer << 8 | channel, value).ease(ease);
        cue.delay(timeMs / 1000f);
        return step(value > 0 ? onBegin(cue, () -> Game.audio.play(kind, id)) : cue);
    }

    /**
     * Shows frame index of a sprite sheet for the given seconds.
     */
    public static ActionBuilder frame(int slot, int sheet, int index, int width, int height, float seconds) {
        return step(set(Scene.SHEET, sheet)).add(set(Scene.FRAME | sheet, index)).pause(seconds);
    }

    /**
     * Shows frame index of a sprite sheet while it turns to the given degrees.
     */
    public static ActionBuilder rotate(int sheet, int index, int width, int height, float seconds, float degrees) {
        return step(set(Scene.FRAME | sheet, index)).add(ActionFactory.tween(Scene.state, Scene.ROTATION | sheet, seconds).to(degrees));
    }

    /**
     * The sprite sheet that the following frames come from.
     */
    public static ActionBuilder delay(int sheet) {
        return step(set(Scene.SHEET, sheet));
    }

    public static ActionBuilder pulse(int layer, int value) {
        return step(set(Scene.LAYER | layer, value));
    }

    public static ActionBuilder setFlag(int flag, boolean on) {
        return step(set(Scene.FLAG | flag, on ? 1 : 0));
    }

    /**
     * Fades the scene in (1) or out (0) over the given seconds.
     */
    public static ActionBuilder fade(int in, float seconds) {
        return step(ActionFactory.tween(Scene.state, Scene.FADE, seconds).to(in));
    }

    public static ActionBuilder pause(float seconds) {
        return ActionBuilder.create().pause(seconds);
    }

    /**
     * Moves a layer's offset on an axis from one value to another, count times the given times.
     */
    public static ActionBuilder shake(int layer, int axis, int count, float hold, float move, float from, float to) {
        return ramp(Scene.OFFSET | layer << 4 | axis, from, to, count * (hold + move));
    }

    /**
     * Moves a channel by dx and dy over the given seconds.
     */
    public static ActionBuilder shake(int channel, int dx, int dy, float seconds) {
        return step(ActionFactory.tween(Scene.state, Scene.X | channel, seconds).to(dx)).add(ActionFactory.tween(Scene.state, Scene.Y | channel, seconds).to(dy));
    }

    /**
     * A channel's value from one value to another, changing by step each frame (a sixtieth of a
     * second), in the palette colour given.
     */
    public static ActionBuilder pulse(int channel, int color, float from, float to, float step) {
        ActionBuilder ramp = ramp(Scene.CHANNEL | channel, from, to, Math.abs(to - from) / step / 60f);
        return onBegin(ramp, () -> Scene.state.colors.put(Scene.CHANNEL | channel, Palette.color(color)));
    }

    /**
     * A layer's tint in the given colour, from one strength to another over the given seconds.
     */
    public static ActionBuilder tween(int layer, float seconds, float from, float to, com.badlogic.gdx.graphics.Color color) {
        return onBegin(ramp(Scene.TINT | layer, from, to, seconds), () -> Scene.state.colors.put(Scene.TINT | layer, color));
    }

    public static ActionBuilder move(int actor, int mode, float x, float y) {
        return step(set(Scene.X | actor, x)).add(set(Scene.Y | actor, y));
    }

    /**
     * The participant that the following steps are for.
     */
    public static ActionBuilder targetOf(Player target) {
        return onBegin(ActionBuilder.create(), () -> Scene.state.target = target);
    }

    /**
     * Starts the named effect; it runs until the scene ends.
     */
    public static ActionBuilder lookupSpawn(String name) {
        return onBegin(ActionBuilder.create(), () -> Scene.state.effects.add(name));
    }
}
