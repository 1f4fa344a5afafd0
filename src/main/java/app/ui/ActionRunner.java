package app.ui;

public final class ActionRunner implements Releasable {
    public final Task task;

    public ActionRunner(Task task) {
        this.task = task;
    }

    /**
     * Each call runs the same task again through Task.run.
     */
    @Override
    public final void invoke() {
        Task.run(task);
    }

    @Override
    public final void reset() {
    }
}
