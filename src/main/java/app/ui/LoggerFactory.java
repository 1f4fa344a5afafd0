package app.ui;

import org.slf4j.ILoggerFactory;

/**
 * Makes the program's loggers. getLogger asks SLF4J, which hands the call to LoggingBinding.
 */
public interface LoggerFactory extends ILoggerFactory {
   static Logger2 getLogger(Class type) {
      return (Logger2) org.slf4j.LoggerFactory.getLogger(type);
   }
}
