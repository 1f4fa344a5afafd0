/*
 * A tween timing state machine. start, usually called through addTo, marks it started; each
 * update(deltaTime) then uses up time through an initial delay, repeated iterations of length
 * duration, and gaps of repeatDelay between them. stepIndex counts position: even values are
 * iterations, odd values are repeat gaps, and values below 0 or above 2*repeatCount lie outside
 * the run. isReversing is true while inside an iteration. Transitions call the abstract hooks and
 * fire event codes, filtered by callbackMask, to the listener.
 */
package app.ui;

public abstract class Tween {
    public IndexedCallback listener;
    public boolean initialized;
    public boolean delayDone;
    public boolean finished;
    public boolean started;
    public boolean paused;
    public boolean autoInit;

    public int callbackMask;
    public int repeatCount;
    public int stepIndex;

    public boolean isReversing;
    public float duration;
    public float delay;

    public float deltaTime;
    public float elapsed;
    public float repeatDelay;

    /**
     * After reset, only event code 8 passes the callback mask, and stepIndex -2 puts the tween
     * before any iteration until the delay elapses.
     */
    public void reset() {
        initialized = true;
        autoInit = true;
        callbackMask = 8;
        listener = null;
        started = false;
        finished = false;
        paused = false;
        delayDone = false;
        delay = 0;

        duration = 0;

        repeatDelay = 0;
        elapsed = 0;
        deltaTime = 0;

        isReversing = false;
        repeatCount = 0;
        stepIndex = -2;
    }

    public abstract Object captureStart();
    public abstract void onComplete();
    public abstract void onForward();
    public abstract void onRestart();
    public void onDelayElapsed() {}
    public abstract void onStep(boolean reversing, int from, int to, float delta);

    public final boolean isDone() {
        return finished || paused;
    }

    /**
     * A negative repeatCount means endless repeats and returns -1. Otherwise, with delay 0,
     * duration 1, repeatCount 1 and repeatDelay 0.5, the total is 1.5*1 + 1 = 2.5.
     */
    public final float getTotalDuration() {
        if (repeatCount < 0) {
            return -1;
        }
        return (repeatDelay + duration) * (float) repeatCount + (delay + duration);
    }

    /**
     * This sets stepIndex one past the last iteration and makes elapsed negative by the distance
     * to the end. A later update whose delta keeps elapsed below zero then enters the last
     * iteration at its end through the second branch below.
     */
    public final void seekTo(float time) {
        elapsed = time - getTotalDuration();
        stepIndex = 1 + 2 * repeatCount;
        isReversing = false;
        onRestart();
    }

    /**
     * The repeat count can change only before start, and a negative gap is clamped to 0.
     */
    public final Tween repeat(int count, float delay) {
        if (!started) {
            repeatCount = count;
            repeatDelay = delay >= 0 ? delay : 0;
            return this;
        }
        throw new RuntimeException("You can't change the repetitions of a tween or timeline once it is started");
    }

    /**
     * Each call adds to the delay rather than replacing it.
     */
    public final Tween delay(float delay) {
        this.delay += delay;
        return this;
    }

    public void start() {
        captureStart();
        elapsed = 0;
        started = true;
    }

    public final void update(float deltaTime) {
        if (started && !paused) {
            this.deltaTime = deltaTime;
            float elapsedLimitEnd;
            float remaining;
            // Delay example: with delay 0.5, elapsed 0.3 and delta 0.4, the leftover deltaTime is
            // 0.4 - 0.2 = 0.2, and it flows into iteration 0.
            if (!delayDone && (elapsed + deltaTime >= delay)) {
                onDelayElapsed();
                delayDone = true;
                isReversing = true;
                stepIndex = 0;
                remaining = this.deltaTime;
                elapsedLimitEnd = this.elapsed;
                this.deltaTime = remaining - (delay - elapsedLimitEnd);
                this.elapsed = 0;
                fireEvents(1);
                fireEvents(2);
            }
            float origin;
            float currentDelta;
            if (delayDone) {
                // The tween comes from before the start (stepIndex -1) and time moves forward past
                // zero, so it enters iteration 0 and fires codes 1 and 2.
                if (!isReversing && repeatCount >= 0 && stepIndex < 0 && elapsed + this.deltaTime >= 0.0F) {
                    assert stepIndex == -1;
                    isReversing = true;
                    stepIndex = 0;
                    currentDelta = 0.0F;
                    origin = currentDelta - elapsed;
                    this.deltaTime -= origin;
                    elapsed = 0;
                    fireEvents(1);
                    fireEvents(2);
                    onStep(isReversing, stepIndex, stepIndex - 1, origin);
                } else if (!isReversing && repeatCount >= 0 && stepIndex > repeatCount * 2 && elapsed + this.deltaTime < 0.0F) {
                    assert stepIndex == repeatCount * 2 + 1;
                    isReversing = true;
                    stepIndex = repeatCount * 2;
                    currentDelta = 0.0F;
                    origin = currentDelta - elapsed;
                    this.deltaTime -= origin;
                    elapsed = duration;
                    fireEvents(16);
                    fireEvents(32);
                    onStep(isReversing, stepIndex, stepIndex + 1, origin);
                }

                // Each pass handles one boundary crossing and continues with the leftover
                // deltaTime. A delta that spans several iterations or gaps therefore crosses them
                // all in one update. Endless tweens (repeatCount < 0) never leave through the loop
                // condition.
                while ((stepIndex >= 0 && stepIndex <= repeatCount * 2) || repeatCount < 0) {
                    if (!isReversing && elapsed + this.deltaTime <= 0.0F) {
                        isReversing = true;
                        stepIndex -= 1;
                        currentDelta = 0.0F;
                        origin = currentDelta - elapsed;
                        this.deltaTime -= origin;
                        elapsed = duration;
                        onRestart();
                        fireEvents(32);
                        onStep(isReversing, stepIndex, stepIndex + 1, origin);
                    } else {
                        float currentElapsed;
                        float step;
                        // Gap done: move to the next iteration, subtract the rest of the gap from
                        // deltaTime, and start the iteration at elapsed 0.
                        if (!isReversing && elapsed + this.deltaTime >= repeatDelay) {
                            isReversing = true;
                            stepIndex += 1;
                            currentElapsed = this.deltaTime;
                            currentDelta = this.elapsed;
                            float avail = repeatDelay;
                            step = avail - currentDelta;
                            this.deltaTime = currentElapsed - step;
                            elapsed = 0;
                            onForward();
                            fireEvents(2);
                            onStep(isReversing, stepIndex, stepIndex - 1, step);
                            continue;
                        } else if (isReversing && elapsed + this.deltaTime < 0.0F) {
                            isReversing = false;
                            stepIndex -= 1;
                            elapsedLimitEnd = this.deltaTime;
                            float startElapsed = this.elapsed;
                            step = 0.0F;
                            float consumed = step - startElapsed;
                            this.deltaTime = elapsedLimitEnd - consumed;
                            elapsed = step;
                            onStep(isReversing, stepIndex, stepIndex + 1, consumed);
                            fireEvents(64);
                            if (stepIndex < 0 && repeatCount >= 0) {
                                fireEvents(128);
                            } else {
                                elapsed = repeatDelay;
                            }
                            continue;
                        } else if (isReversing && elapsed + this.deltaTime > duration) {
                            isReversing = false;
                            stepIndex += 1;
                            currentElapsed = this.deltaTime;
                            currentDelta = this.elapsed;
                            step = duration;
                            float availableDelta1 = step - currentDelta;
                            this.deltaTime = currentElapsed - availableDelta1;
                            elapsed = step;
                            onStep(isReversing, stepIndex, stepIndex - 1, availableDelta1);
                            fireEvents(4);
                            if (stepIndex > repeatCount * 2 && repeatCount >= 0) {
                                fireEvents(8);
                            }

                            elapsed = 0;
                            continue;
                        } else if (isReversing) {
                            currentDelta = this.deltaTime;
                            currentElapsed = currentDelta;
                            this.deltaTime -= currentDelta;
                            elapsed += currentElapsed;
                            onStep(isReversing, stepIndex, stepIndex, currentElapsed);
                        } else {
                            currentDelta = this.deltaTime;
                            currentElapsed = currentDelta;
                            this.deltaTime -= currentDelta;
                            elapsed += currentElapsed;
                        }
                        break;
                    }
                }
                // Finished only for a finite repeat count once stepIndex has left [0,
                // 2*repeatCount] on either side.
                finished = repeatCount >= 0 && (stepIndex > repeatCount * 2 || stepIndex < 0);
            }

            // Any time left over after the loop (for example, once finished, or still inside the
            // delay) is added straight to elapsed.
            elapsed += this.deltaTime;
            this.deltaTime = 0;
            return;
        }

    }

    public final void fireEvents(int type) {
        if (listener != null) {
            // An event reaches the listener only when its code shares a bit with callbackMask.
            if ((callbackMask & type) > 0) {
                listener.accept(type, this);
            }
        }
    }

    public final Tween addTo(TweenManager manager) {
        // The tween is never added twice to the manager's list, but with autoInit it is restarted
        // on each call.
        if (!manager.tweens.contains(this)) {
            manager.tweens.add(this);
        }

        if (autoInit) {
            start();
        }

        return this;
    }
}
