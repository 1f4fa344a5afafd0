/*
 * When run, queues a MoveTask built from the wrapped task's callback, with both flags false.
 */
package app.ui;

public final class OpenStatusTask extends BaseTask {
    public final DeferredInitTask source;

    public OpenStatusTask(DeferredInitTask task) {
        super();
        this.source = task;
    }

    @Override
    public final void run() {
        Game.session.queue.push(new MoveTask(this.source.callback, false, false));
    }
}
