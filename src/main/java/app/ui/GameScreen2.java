/*
 * Subclasses supply draw and isDone, and render drives everything else. The first render call
 * builds the clock, camera, render context and render list, then calls onCreate. Each frame then
 * advances time, sets the viewport and clip rectangle unless the screen is fixed-size, clears the
 * frame and draws between the render list's begin and end. When isDone first reports true, update
 * stops the screen once, disposes the owned resources and runs the onFinish callback. Pausable
 * screens hide Core.main while running and show it again when they finish.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

// Abstract base class for game screens: sets up the render pipeline, runs the per-frame
// update/draw cycle and disposes the resources it owns.
public abstract class GameScreen2 implements DisposableResource {
    /**
     * Resources owned by the screen, released and emptied by dispose; create registers the render
     * list here.
     */
    public final Array disposables = new Array();
    public final boolean ready;

    public boolean finished;
    public boolean started;
    public float elapsedTime;
    public float delta;
    public boolean timing;
    public boolean reportOnExit;
    public Runnable onFinish;

    public final boolean fixedSize;
    public final Color clearColor;
    public final boolean useStage;
    public ScreenRect viewRect;

    /**
     * Set by resize; render uses them as the GL viewport whenever fixedSize is false.
     */
    public int viewX, viewY, viewHeight, viewWidth;
    public ScreenCamera viewport;
    public RenderContext2 renderBatch;
    public RenderList renderer;
    public Clock clock;
    public LightComponent background;

    /**
     * useStage is always true here, so create always builds the stage objects. The clear colour
     * starts as opaque black.
     */
    public GameScreen2(boolean fixedSize) {
        this.ready = true;
        this.clearColor = new Color(0.0f, 0.0f, 0.0f, 1.0f);
        this.fixedSize = fixedSize;
        this.useStage = true;
    }

    /**
     * Hook for the render list's loader factory; the default uses a size of 32.
     */
    public ResourceLoaderFactory createLayout() {
        LoaderSettings params = new LoaderSettings();
        params.size = 32;
        return new ResourceLoaderFactory(params);
    }

    public boolean onInput(InputEvent event) {
        return false;
    }

    /**
     * Called lazily from the first render, before onCreate. The render list goes into disposables,
     * so dispose frees it with the rest.
     */
    public void create() {
        clock = new Clock();
        if (useStage) {
            viewport = new ScreenCamera();
            renderBatch = new RenderContext2();
            background = new LightComponent(LightComponent.DEFAULT, 1.0f, 1.0f, 1.0f, 1.0f);
            renderBatch.add(background);
            RenderList list = new RenderList(createLayout(), new DepthComparator());
            renderer = list;
            disposables.add(list);
        }
    }

    public abstract void draw();

    public abstract boolean isDone();

    /**
     * In windowed mode the view is centred horizontally and sits 50 pixels from the top edge. For
     * example, a window of width 1024 and height 800 with a layout of 800 by 600 gives viewX 112
     * and viewY 150. In full screen the view fills the whole window.
     */
    public void resize(int width, int height) {
        if (!fixedSize) {
            if (Game.isFullScreen()) {
                viewWidth = width;
                viewHeight = height;
                viewX = 0;
                viewY = 0;
            } else {
                WindowLayout.compute(GameSettings.windowMode, false);
                viewWidth = WindowLayout.width;
                viewHeight = WindowLayout.height;
                viewX = (width - viewWidth) / 2;
                viewY = height - viewHeight - 50;
            }
            // The rectangle is created once and then updated in place, so render always pushes the
            // same object.
            if (viewRect == null) {
                viewRect = new ScreenRect(viewX, viewY, viewWidth, viewHeight);
            } else {
                viewRect.set(viewX, viewY, viewWidth, viewHeight);
            }
        } else {
            viewWidth = width;
            viewHeight = height;
        }
        // The camera takes the computed view size, not the raw window size.
        if (useStage) {
            viewport.width = viewWidth;
            viewport.height = viewHeight;
            viewport.update(true);
        }
    }

    /**
     * The first call does the one-time setup and zeroes the timers, so delta and elapsedTime start
     * from 0.
     */
    public final void render() {
        if (!started) {
            create();
            onCreate();
            started = true;
            timing = true;
            delta = 0.0f;
            elapsedTime = 0.0f;
            resetTimer();
        }
        update();
        if (!fixedSize) {
            Gfx.setViewport(viewX, viewY, viewWidth, viewHeight);
            ClipStack.push(viewRect);
        }
        Platform.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Platform.gl.glClear(16640);
        if (useStage) {
            renderer.begin(viewport);
        }
        draw();
        if (useStage) {
            renderer.end();
        }
        // The clip stack is popped only if it holds something; then the viewport is restored to
        // the full window for any later drawing.
        if (!fixedSize) {
            Array stack = ClipStack.stack;
            ScreenRect poll = stack.size == 0 ? null : (ScreenRect) stack.peek();
            if (poll != null) {
                ClipStack.pop();
            }
            Gfx.setViewport(0, 0, Platform.graphics.getWidth(), Platform.graphics.getHeight());
        }
    }

    public void onCreate() {
    }

    /**
     * Pausability comes from the runtime type, not from a flag.
     */
    public boolean isPausable() {
        return this instanceof PausableScreen;
    }

    /**
     * The finished check makes the finishing path run once. After it, later calls only return, and
     * time stops advancing. Elapsed time grows by the frame delta only while timing is set. It is
     * clamped to zero if negative and reset to zero if it reaches Float.MAX_VALUE.
     */
    public void update() {
        if (!finished) {
            if (isDone()) {
                if (!finished) {
                    finished = true;
                    onStop();
                }
                if (isPausable()) {
                    Core.main.setVisible(true);
                }
                dispose();
                if (onFinish != null) {
                    onFinish.run();
                    return;
                }
                return;
            }
            if (timing) {
                float deltaTime = Platform.graphics.deltaTime;
                this.delta = deltaTime;
                this.elapsedTime += deltaTime;
            }
            if (this.elapsedTime < 0.0f) {
                this.elapsedTime = 0.0f;
            }
            if (this.elapsedTime >= Float.MAX_VALUE) {
                this.elapsedTime = 0.0f;
            }
            clock.advance(delta);
        }
    }

    /**
     * Clears finished as well as the timer, so isDone is checked again on later updates. This is
     * the counterpart of the Core.main.setVisible(true) in update.
     */
    public void resetTimer() {
        elapsedTime = 0.0f;
        timing = true;
        finished = false;
        if (isPausable()) {
            Core.main.setVisible(false);
        }
    }

    /**
     * The current report is sent only when reportOnExit is set and a report exists. The controller
     * is reset in every case.
     */
    public void onStop() {
        Report report;
        if (reportOnExit && (report = Game.reports.current()) != null) {
            report.send();
        }
        Game.controller.reset();
    }

    /**
     * Each entry is cast to DisposableResource. Clearing the list afterwards means a second
     * dispose releases nothing.
     */
    @Override
    public void dispose() {
        ExtrasIterator keyIter = disposables.iterator();
        while (keyIter.hasNext()) {
            ((DisposableResource) keyIter.next()).dispose();
        }
        disposables.clear();
    }
}
