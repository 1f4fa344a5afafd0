/*
 * Base scene-graph widget holding position, size, scale, rotation, colour, visibility and touch
 * mode, plus capture and normal listener lists and a list of pending actions. act removes each
 * action that reports it can execute. fire delivers an event in a capture phase from the outermost
 * ancestor down to this widget, then a normal phase on this widget and, if the event bubbles, back
 * out through the ancestors; notifyListeners does the delivery at each widget. hit tests a local
 * point against the bounds, and stageToLocalCoordinates maps a point through each ancestor's
 * transform from the root inward.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public class Widget2 {
    public WidgetGroup parent;
    public final ListenerList captureListeners = new ListenerList(0);
    public final ListenerList listeners = new ListenerList(0);
    /**
     * act treats each entry as a BaseAction2.
     */
    public final Array children = new Array(0);
    public EventBus2 stage;
    public boolean visible = true;
    public TouchMode touchable = TouchMode.enabled;
    public float x;
    public float y;
    public float width;
    public float height;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float rotation;
    public final Color color = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    /**
     * Asks each pending action canExecute and removes those that answer true, clearing their
     * target. A rendering request is made only while actions are pending and the stage is dirty.
     */
    public void act(float delta) {
        Array<BaseAction2> actions = this.children;
        if(actions.size != 0) {
            EventBus2 stage = this.stage;
            if(stage != null && stage.dirty) {
                Gdx.graphics.requestRendering();
            }

            int i = 0;

            try {
                for(; i < actions.size; ++i) {
                    BaseAction2 action = (BaseAction2)actions.get(i);
                    // canExecute may change the list, so the action is found again by identity
                    // before removal; -1 means it is already gone. After a removal i steps back so
                    // the element shifted into i is not skipped.
                    if(action.canExecute() && i < actions.size) {
                        int index = i;
                        if(action != actions.get(index)) {
                            index = actions.indexOf(action, true);
                        }

                        if(index != -1) {
                            actions.removeIndex(index);
                            if(action.target != null) {
                                action.target = null;
                            }

                            --i;
                        }
                    }
                }
            } catch (RuntimeException e) {
                // Rethrows with the widget's name, cut to 128 characters, so the failing widget
                // can be identified.
                String s = this.toString();
                throw new RuntimeException("Actor: " + s.substring(0, Math.min(s.length(), 128)), e);
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
    }

    /**
     * Sets this widget as the target, filling in the stage if missing, and delivers the event in
     * phases; a cancel at any point stops delivery. Each return path yields false.
     */
    public final boolean fire(InputEvent2 event) {
        if(event.stage == null) {
            event.stage = this.stage;
        }

        event.target = this;
        // The ancestor list comes from the libGDX pool and is cleared and freed in finally, so it
        // goes back to the pool even after an early return or an exception from a listener.
        Array<WidgetGroup> ancestors = (Array)Pools.get(Array.class).obtain();

        // Ancestors are stored nearest first, so the capture loop runs from the end to start at
        // the outermost one.
        for(WidgetGroup parent = this.parent; parent != null; parent = parent.parent) {
            ancestors.add(parent);
        }

        boolean e;
        try {
            Object[] ancestorsArray = ancestors.items;

            int i;
            for(i = ancestors.size - 1; i >= 0; --i) {
                ((WidgetGroup)ancestorsArray[i]).notifyListeners(event, true);
                if(event.cancelled) {
                    boolean stopped = false;
                    return stopped;
                }
            }

            this.notifyListeners(event, true);
            if(!event.cancelled) {
                this.notifyListeners(event, false);
                // A non-bubbling event stops after this widget's own normal listeners.
                if(!event.bubbles) {
                    e = false;
                    return e;
                }

                if(!event.cancelled) {
                    // Bubbling runs nearest parent first, outward to the root.
                    for(i = 0; i < ancestors.size; ++i) {
                        ((WidgetGroup)ancestorsArray[i]).notifyListeners(event, false);
                        if(event.cancelled) {
                            e = false;
                            return e;
                        }
                    }

                    return false;
                }
            }

            e = false;
        } finally {
            ancestors.clear();
            Pools.free(ancestors);
        }

        return e;
    }

    /**
     * Coordinates are local: with width 10, x=9.9 hits and x=10 misses. A touchable query needs
     * the enabled mode, and a hidden widget never hits.
     */
    public Widget2 hit(float x, float y, boolean touchable) {
        if(touchable && this.touchable != TouchMode.enabled) {
            return null;
        } else if(!this.visible) {
            return null;
        } else {
            return x >= 0.0F && x < this.width && y >= 0.0F && y < this.height?this:null;
        }
    }

    public void setStage(EventBus2 stage) {
        this.stage = stage;
    }

    public final void setTouchable(TouchMode touchable) {
        this.touchable = touchable;
    }

    /**
     * Moving never calls sizeChanged; only setSize and setBounds do, and only when a dimension
     * really changes.
     */
    public final void setPosition(float x, float y) {
        if(this.x != x || this.y != y) {
            this.x = x;
            this.y = y;
        }

    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    public void sizeChanged() {
    }

    public final void setSize(float width, float height) {
        if(this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            this.sizeChanged();
        }

    }

    /**
     * Position and size are compared separately, so sizeChanged fires only if width or height
     * differs, not on a pure move.
     */
    public final void setBounds(float x, float y, float width, float height) {
        if(this.x != x || this.y != y) {
            this.x = x;
            this.y = y;
        }

        if(this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            this.sizeChanged();
        }

    }

    /**
     * The recursion converts through the root first, so the point is mapped outermost to
     * innermost; it is changed in place and also returned.
     */
    public final Vec2 stageToLocalCoordinates(Vec2 point) {
        if(this.parent != null) {
            this.parent.stageToLocalCoordinates(point);
        }

        this.parentToLocalCoordinates(point);
        return point;
    }

    @Override
    public String toString() {
        String name = this.getClass().getName();
        // 46 is the char code of '.', so the package is stripped: app.ui.Widget2 becomes Widget2.
        int dotIndex = name.lastIndexOf(46);
        if(dotIndex != -1) {
            name = name.substring(dotIndex + 1);
        }

        return name;
    }

    /**
     * Requires a target, which fire sets. The listener count is read once, so listeners added
     * during the loop are not called in this pass; iterations is raised before the loop and
     * endIterate is called after it.
     */
    public final void notifyListeners(InputEvent2 event, boolean capture) {
        if(event.target == null) {
            throw new IllegalArgumentException("The event target cannot be null.");
        } else {
            ListenerList listeners = capture ? this.captureListeners : this.listeners;
            int n = listeners.size;
            if(n != 0) {
                event.currentTarget = this;
                if(event.stage == null) {
                    event.stage = this.stage;
                }

                try {
                    ++listeners.iterations;

                    for(int i = 0; i < n; ++i) {
                        // A true result from any handler marks the event handled, but the
                        // remaining handlers still run.
                        if(((EventHandler)listeners.get(i)).handle(event)) {
                            event.handled = true;
                        }
                    }

                    listeners.endIterate();
                } catch (RuntimeException e) {
                    String s = this.toString();
                    throw new RuntimeException("Actor: " + s.substring(0, Math.min(s.length(), 128)), e);
                }
            }
        }
    }

    /**
     * A listener already present, by identity, is not added twice.
     */
    public final void addCaptureListener(EventHandler listener) {
        if(!this.captureListeners.contains(listener, true)) {
            this.captureListeners.add(listener);
        }

    }

    /**
     * Inverts this widget's position, scale and rotation. With no rotation or scale only the
     * position is subtracted: (15,20) with x=10, y=5 becomes (5,15). With scaleX 2, x=14 becomes
     * (14-10)/2=2. With rotation the offset is turned by minus the angle, then divided by the
     * scale.
     */
    public final void parentToLocalCoordinates(Vec2 point) {
        float rotation = this.rotation;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        float x = this.x;
        float y = this.y;
        if(rotation == 0.0F) {
            if(scaleX == 1.0F && scaleY == 1.0F) {
                point.x -= x;
                point.y -= y;
            } else {
                point.x = (point.x - x - 0.0F) / scaleX + 0.0F;
                point.y = (point.y - y - 0.0F) / scaleY + 0.0F;
            }
        } else {
            // Rotation is stored in degrees; at 90 degrees an offset of (0,1) maps to (1,0) before
            // scaling.
            float cos = (float)Math.cos(rotation * MathUtils.degreesToRadians);
            float sin = (float)Math.sin(rotation * MathUtils.degreesToRadians);
            float tox = point.x - x - 0.0F;
            float toy = point.y - y - 0.0F;
            point.x = (tox * cos + toy * sin) / scaleX + 0.0F;
            point.y = (tox * -sin + toy * cos) / scaleY + 0.0F;
        }

    }
}
