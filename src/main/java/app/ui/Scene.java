package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.IntFloatMap;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectSet;

/**
 * The scene player. A stage's timeline is attached to root and shown; each frame of the client's
 * loop advances the running timelines, whose steps set the values of state (layers, flags,
 * channels, the fade and the tint, frames and positions), and draws them over the widgets. When
 * the last timeline has finished, the stage that showed it is told (onExit) and the values are
 * cleared.
 */
public final class Scene implements TweenAccessor {
    /** Where the scenes' timelines run and draw. */
    public static final TweenManager root = new TweenManager();
    /** What the steps of the running timelines set, by key (see the keys below). */
    public static final Scene state = new Scene();
    /** The stage whose timeline plays now. */
    public static Stage2 current;

    public static final int FADE = 1, SHEET = 2;
    public static final int LAYER = 0x10000, FLAG = 0x20000, CHANNEL = 0x30000, TINT = 0x40000, OFFSET = 0x50000,
            FRAME = 0x60000, ROTATION = 0x70000, X = 0x80000, Y = 0x90000, CUE = 0xA0000;

    public final IntFloatMap values = new IntFloatMap();
    public final IntMap<Color> colors = new IntMap<>();
    /** The participant that the steps are for. */
    public Player target;
    /** The named effects that have started. */
    public final ObjectSet<String> effects = new ObjectSet<>();

    static {
        ActionFactory.register(Scene.class, state);
    }

    /**
     * Starts the timeline on the layer it is attached to; showing it again while it runs does
     * nothing.
     */
    public static void show(ActionBuilder timeline) {
        TweenManager layer = timeline.layer != null ? timeline.layer : root;
        if (!layer.tweens.contains(timeline)) {
            timeline.start();
            layer.tweens.add(timeline);
        }
    }

    public static void update(float delta) {
        boolean running = !root.tweens.isEmpty();
        root.update(delta);
        if (running && root.tweens.isEmpty()) {
            Stage2 stage = current;
            current = null;
            state.values.clear();
            state.colors.clear();
            state.effects.clear();
            state.target = null;
            if (stage != null) {
                stage.onExit();
            }
        }
    }

    /**
     * The fade darkens the window (a fade of 0 is black) and each tinted layer lays its colour
     * over it at its tint's strength.
     */
    public static void draw(Graphics graphics) {
        if (root.tweens.isEmpty()) {
            return;
        }
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        graphics.batch.begin();
        float fade = state.values.get(FADE, 1);
        if (fade < 1) {
            graphics.batch.setColor(0, 0, 0, 1 - Math.max(0, fade));
            graphics.batch.draw(graphics.white, 0, 0, width, height);
        }
        for (IntFloatMap.Entry entry : state.values) {
            if ((entry.key & 0xFFFF0000) == TINT && entry.value > 0) {
                Color color = state.colors.get(entry.key, Color.WHITE);
                graphics.batch.setColor(color.r, color.g, color.b, Math.min(1, entry.value));
                graphics.batch.draw(graphics.white, 0, 0, width, height);
            }
        }
        graphics.batch.setColor(Color.WHITE);
        graphics.batch.end();
    }

    @Override
    public int getValues(Object target, int tweenType, float[] returnValues) {
        returnValues[0] = values.get(tweenType, tweenType == FADE ? 1 : 0);
        return 1;
    }

    @Override
    public void setValues(Object target, int tweenType, float[] newValues) {
        values.put(tweenType, newValues[0]);
    }
}
