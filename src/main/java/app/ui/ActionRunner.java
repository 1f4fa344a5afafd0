package app.ui;

public final class ActionRunner implements PooledCallback {
    public final Action task;

    public ActionRunner(Action task) {
        this.task = task;
    }

    /**
     * Each call runs the same task again.
     */
    @Override
    public final void invoke() {
        task.execute();
    }

    @Override
    public final void reset() {
    }
}
