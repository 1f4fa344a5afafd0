package app.ui;

import java.util.HashMap;

/**
 * A tween of one target's values: over its duration it moves the values that the target's
 * accessor reads for the tween type from where they are when it starts to the values given to
 * `to`, along its easing curve.
 */
public final class ActionFactory extends Tween {
    public static final HashMap<Class<?>, TweenAccessor> accessors = new HashMap<>();

    public Object target;
    public int type;
    public TweenAccessor accessor;
    public Easing easing = Easing.LINEAR;
    public int count;
    public final float[] startValues = new float[8];
    public final float[] targetValues = new float[8];
    public final float[] values = new float[8];

    public static void register(Class<?> targetClass, TweenAccessor accessor) {
        accessors.put(targetClass, accessor);
    }

    public static ActionFactory tween(Object target, int type, float duration) {
        ActionFactory tween = new ActionFactory();
        tween.reset();
        tween.target = target;
        tween.type = type;
        tween.duration = duration;
        return tween;
    }

    /**
     * Sets the values at once when it runs.
     */
    public static ActionFactory instant(int type, Object target) {
        return tween(target, type, 0);
    }

    public final ActionFactory to(float... values) {
        System.arraycopy(values, 0, targetValues, 0, values.length);
        return this;
    }

    public final ActionFactory ease(Easing easing) {
        this.easing = easing;
        return this;
    }

    @Override
    public final Object captureStart() {
        // The accessor of the target's class, or of the nearest superclass that has one.
        for (Class<?> c = target.getClass(); accessor == null && c != null; c = c.getSuperclass()) {
            accessor = accessors.get(c);
        }
        if (accessor == null) {
            throw new IllegalStateException("No tween accessor for " + target.getClass().getName());
        }
        count = accessor.getValues(target, type, values);
        return this;
    }

    @Override
    public final void onDelayElapsed() {
        accessor.getValues(target, type, startValues);
    }

    @Override
    public final void onStep(boolean inIteration, int step, int lastStep, float delta) {
        if (!inIteration || duration <= 0) {
            // Outside an iteration, or with no duration, the values are at one end.
            boolean atEnd = inIteration ? delta >= 0 : step > lastStep;
            accessor.setValues(target, type, atEnd ? targetValues : startValues);
            return;
        }
        float t = easing.ease(Math.max(0, Math.min(1, elapsed / duration)));
        for (int i = 0; i < count; i++) {
            values[i] = startValues[i] + t * (targetValues[i] - startValues[i]);
        }
        accessor.setValues(target, type, values);
    }

    @Override
    public final void onForward() {
        accessor.setValues(target, type, startValues);
    }

    @Override
    public final void onRestart() {
        accessor.setValues(target, type, targetValues);
    }

    @Override
    public final void onComplete() {
        // Holds nothing that needs releasing.
    }
}
