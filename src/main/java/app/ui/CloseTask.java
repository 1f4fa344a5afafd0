package app.ui;

/**
 * A {@link Runnable} task that calls {@link Resource#close()} on the associated resource when run.
 */
public final class CloseTask implements Runnable {
  public final Resource resource;

  public CloseTask(Resource resource) {
    this.resource = resource;
  }

  @Override
  public final void run() {
    // Each run calls close again; nothing records an earlier run.
    resource.close();
  }
}
