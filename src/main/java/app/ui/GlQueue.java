/*
 * Lets callers queue work as separate render and fixed-update runnables.
 */
package app.ui;

public interface GlQueue {

    void queueRender(Runnable drawRunnable);

    void queueUpdate(Runnable fixedUpdateRunnable);
}
