/*
 * Base panel for overlays that, when enabled and shown, lazily creates its tint, queues a
 * PrepareTask on the graphics object under its lock, and adds a RenderTask to the tint's
 * listeners. onRender later adds a RenderRunnable for the given graphics the same way. An
 * unmodified press of key code 111 triggers the toggle owner's action.
 */
package app.ui;

public abstract class BaseOverlayPainter extends Panel
{
    /**
     * Gates all prepare work; the no-argument constructor sets it to true.
     */
    public final boolean enabled;

    public BaseOverlayPainter(boolean enabled)
    {
        this.enabled = enabled;
    }

    public BaseOverlayPainter() {
        this.enabled = true;
    }

    @Override
    public void onPrepare(Graphics graphics)
    {
        if (enabled && this.shown)
        {
            if (this.tint == null)
            {
                Tint tmp = this.tint = new Tint(new TintSource(this.background, Panel.defaultBackground), Color2.WHITE);
                updateTint(false);
                if (!shown) tmp.setAlpha(0);
            }
            this.setTintActive(false);
            PrepareTask prepareTask = new PrepareTask(this);
            // queue the task on the graphics, growing the task array when full
            synchronized (graphics.lock)
            {
                // A full array doubles before the store, e.g. 8 of 8 slots used grows it to 16,
                // keeping the existing 8 tasks.
                if (graphics.taskCount == graphics.tasks.length)
                {
                    Runnable[] grown = new Runnable[graphics.taskCount * 2];
                    System.arraycopy(graphics.tasks, 0, grown, 0, graphics.taskCount);
                    graphics.tasks = grown;
                }
                graphics.tasks[graphics.taskCount++] = prepareTask;
            }
            Tint tint = this.tint;
            // UiNotifier.append returns the listener array with the task added, so the result is
            // cast back and stored.
            tint.listeners = (Runnable[]) UiNotifier.append(tint.listeners, new RenderTask(this), Runnable.class);
        }
    }

    public void onPreRender() {}

    @Override
    public boolean onKeyDown(InputEvent inputEvent) {
        // Only a press with no modifiers, key code 111 and a toggle present is consumed here;
        // anything else goes to the superclass.
        if (KeyUtil.isPress(inputEvent.key) && inputEvent.isUnmodified() && inputEvent.keyCode == 111 && this.toggle != null)
        {
            UiNotifier.invoke(this.toggle.owner.action);
            return true;
        }
        else return super.onKeyDown(inputEvent);
    }

    @Override
    public void onRender(Graphics graphics)
    {
        Tint tint = this.tint;
        // If no tint exists yet, because onPrepare has not created one or the painter is disabled,
        // nothing is registered.
        if (tint != null) tint.listeners = (Runnable[]) UiNotifier.append(tint.listeners, new RenderRunnable(this, graphics), Runnable.class);
    }
}
