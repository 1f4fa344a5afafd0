/*
 * Runs process() and catches any Throwable it throws, logging a warning with the connection id and
 * this task's text instead of letting it leave run().
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggingRunnableTask extends BinaryReader implements Cloneable {
  public static final Logger log;

  public LoggingRunnableTask(int one) {
    super(one);
  }

  @Override
  public final void run() {
    try {
      this.process();
    } catch (Throwable t) {
      log.warn(new StringBuilder().append("error handling ls (")
        .append(((EncryptedConnection) connection).id).append(") message ").append(this).toString(), t);
    }
  }

  static {
    // The logger is set in the static initializer, so it exists before any instance runs.
    log = LoggerFactory.getLogger(LoggingRunnableTask.class);
  }
}
