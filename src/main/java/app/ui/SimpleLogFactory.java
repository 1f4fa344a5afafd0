package app.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Makes one LoggerBase a name and hands the same one out again.
 */
public final class SimpleLogFactory implements LogFactory {
   public final ConcurrentHashMap<String, LoggerBase> loggers = new ConcurrentHashMap<>();

   @Override
   public final Logger2 getLogger(String name) {
      return loggers.computeIfAbsent(name, LoggerBase::new);
   }
}
