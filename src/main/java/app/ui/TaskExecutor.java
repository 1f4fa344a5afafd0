package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the client's background work off the loop's thread, on GUI-n-invokeAsync threads.
 */
public final class TaskExecutor {
   public static final TaskExecutor instance = new TaskExecutor();
   public final ExecutorService executor = Executors.newCachedThreadPool(new GuiThreadFactory());
}
