package app.ui;

import java.util.concurrent.ConcurrentHashMap;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * Makes one LoggerBase a name and hands the same one out again.
 */
public final class SimpleLogFactory implements ILoggerFactory {
   public final ConcurrentHashMap<String, LoggerBase> loggers = new ConcurrentHashMap<>();

   @Override
   public final Logger getLogger(String name) {
      return loggers.computeIfAbsent(name, LoggerBase::new);
   }
}
