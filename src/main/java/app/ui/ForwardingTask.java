package app.ui;

/**
 * Adapts a Job to Runnable. Each run calls execute() once.
 */
public final class ForwardingTask implements Runnable {

    public final Job target;

    public ForwardingTask(Job target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.execute();
    }
}
