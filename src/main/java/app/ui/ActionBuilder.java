package app.ui;

import java.util.ArrayList;

/**
 * A timeline of tweens. The root runs its steps one after another; begin() opens a group whose
 * steps run together, sequence() one whose steps run one after another, and end() closes the group
 * that is open. add() puts a step (a tween or another timeline) into the open group.
 */
public class ActionBuilder extends Tween {
    public final ArrayList<Tween> children = new ArrayList<>();
    public boolean parallel;
    public ActionBuilder parentGroup;
    public ActionBuilder current = this;
    /** Speed of the timeline: 2 runs it twice as fast. */
    public float scale = 1;
    public boolean built;
    /** Where Scene.show runs it; Scene.root when none is given. */
    public TweenManager layer;

    public static ActionBuilder create() {
        ActionBuilder builder = new ActionBuilder();
        builder.reset();
        return builder;
    }

    public final ActionBuilder begin() {
        return open(true);
    }

    public final ActionBuilder sequence() {
        return open(false);
    }

    private ActionBuilder open(boolean parallel) {
        ActionBuilder group = create();
        group.parallel = parallel;
        group.parentGroup = current;
        current.children.add(group);
        current = group;
        return this;
    }

    public final ActionBuilder end() {
        // Closing more groups than were opened leaves the root open.
        if (current.parentGroup != null) current = current.parentGroup;
        return this;
    }

    public final ActionBuilder add(Tween step) {
        current.children.add(step);
        return this;
    }

    /**
     * A pause of the given seconds in the open group.
     */
    public final ActionBuilder pause(float seconds) {
        ActionBuilder gap = create();
        gap.delay(seconds);
        return add(gap);
    }

    public final ActionBuilder scale(float scale) {
        this.scale = scale;
        return this;
    }

    /**
     * The open group's steps in the opposite order.
     */
    public final ActionBuilder reverse() {
        java.util.Collections.reverse(current.children);
        return this;
    }

    /**
     * The open group runs once more after it ends.
     */
    public final ActionBuilder loop() {
        current.repeat(1, 0);
        return this;
    }

    public final ActionBuilder attachTo(TweenManager layer) {
        this.layer = layer;
        return this;
    }

    @Override
    public final Object captureStart() {
        if (built) return this;
        float length = 0;
        for (Tween child : children) {
            if (child.repeatCount < 0) throw new IllegalStateException("A step of a timeline can't repeat forever");
            child.captureStart();
            float full = child.getTotalDuration();
            if (parallel) {
                length = Math.max(length, full);
            } else {
                child.delay += length;
                length += full;
            }
        }
        duration = length / scale;
        built = true;
        return this;
    }

    @Override
    public void start() {
        super.start();
        for (Tween child : children) child.start();
    }

    @Override
    public final void onStep(boolean inIteration, int step, int lastStep, float delta) {
        float childDelta = delta * scale;
        if (!inIteration) {
            // Leaving an iteration: every step is taken past its end (or before its start).
            if (step > lastStep) {
                for (Tween child : children) child.update(childDelta + 1);
            } else {
                for (int i = children.size() - 1; i >= 0; i--) children.get(i).update(-childDelta - 1);
            }
            return;
        }
        if (step > lastStep) onForward();
        else if (step < lastStep) onRestart();
        if (childDelta >= 0) {
            for (Tween child : children) child.update(childDelta);
        } else {
            for (int i = children.size() - 1; i >= 0; i--) children.get(i).update(childDelta);
        }
    }

    /**
     * Every step back before its start.
     */
    @Override
    public final void onForward() {
        for (int i = children.size() - 1; i >= 0; i--) {
            Tween child = children.get(i);
            child.elapsed = -child.delay;
            child.stepIndex = -1;
            child.isReversing = false;
            child.onForward();
        }
    }

    /**
     * Every step to its end.
     */
    @Override
    public final void onRestart() {
        for (Tween child : children) child.seekTo(duration * scale);
    }

    @Override
    public final void onComplete() {
        for (Tween child : children) child.onComplete();
    }
}
