package app.ui;

/**
 * Adapts an Action to Runnable. Each run calls execute() once.
 */
public final class ForwardingTask implements Runnable {

    public final Action target;

    public ForwardingTask(Action target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.execute();
    }
}
