/*
 * Formats SLF4J calls into text lines and hands each to the shared handler; trace and debug report
 * disabled, so only info, warn and error reach it. Because handler is static and volatile,
 * assigning a new one redirects every logger at once.
 */
package app.ui;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

/**
 * A named logger that writes messages of level info and above as lines to handler.
 */
public class LoggerBase extends LegacyAbstractLogger {
   private static final long serialVersionUID = 1L;
   public static volatile LogHandler handler = new LogListener();

   public LoggerBase() {
      this("");
   }

   public LoggerBase(String name) {
      this.name = name;
   }

   @Override
   public boolean isTraceEnabled() {
      return false;
   }

   @Override
   public boolean isDebugEnabled() {
      return false;
   }

   @Override
   public boolean isInfoEnabled() {
      return true;
   }

   @Override
   public boolean isWarnEnabled() {
      return true;
   }

   @Override
   public boolean isErrorEnabled() {
      return true;
   }

   /**
    * The marker is dropped; the message logs as a plain error.
    */
   public void error(Persistable marker, String msg, Throwable t) {
      error(msg, t);
   }

   @Override
   protected final String getFullyQualifiedCallerName() {
      return null;
   }

   @Override
   protected final void handleNormalizedLoggingCall(Level level, Marker marker, String messagePattern, Object[] arguments, Throwable throwable) {
      // The line is level, name and message, with {} placeholders filled from arguments in order,
      // so info("got {}", 3) on logger "net" gives "INFO net - got 3".
      String line = level + " " + name + " - " + MessageFormatter.basicArrayFormat(messagePattern, arguments);
      if (throwable != null) {
         java.io.StringWriter trace = new java.io.StringWriter();
         // A throwable appends its full stack trace after a line separator.
         throwable.printStackTrace(new java.io.PrintWriter(trace));
         line = line + System.lineSeparator() + trace;
      }
      handler.log(line);
   }
}
