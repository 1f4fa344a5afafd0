/*
 * Logs any throwable that ends a thread using this handler, with the stack trace and the thread's
 * name.
 */
package app.ui;

import org.slf4j.LoggerFactory;

/**
 * Logs what ends a background thread.
 */
public final class ErrorHandler implements Thread.UncaughtExceptionHandler {
   @Override
   public final void uncaughtException(Thread thread, Throwable error) {
      LoggerFactory.getLogger(ErrorHandler.class).error("Uncaught exception in " + thread.getName(), error);
   }
}
