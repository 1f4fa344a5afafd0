/*
 * Record-reading task built from a buffer and length and bound to a client connection at
 * construction. run calls execute and logs any Throwable from it as a warning with toString, so
 * the failure does not propagate. onFinish does nothing here.
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LoggingTask
  extends RecordReader
  implements Cloneable
{
  public static final Logger log = LoggerFactory.getLogger(LoggingTask.class);

  public LoggingTask(ByteBuffer buffer, ClientConnection connection, int length)
  {
    super(buffer, length);
    bind(connection);
  }

  @Override
  public final void run()
  {
    try
    {
      execute();
    }
    catch (Throwable throwable)
    {
      log.warn(toString(), throwable);
    }
  }

  public void onFinish()
  {
  }
}
