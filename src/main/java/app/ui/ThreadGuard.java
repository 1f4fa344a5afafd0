/*
 * Checks the current thread against the static mainThread. assertMainThread throws a
 * RuntimeException, warnIfNotMainThread logs one with its stack trace, and isMainThread returns
 * the result. Until mainThread is set, every check fails, because Thread.currentThread never
 * returns null.
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ThreadGuard {
   public static final Logger LOG = LoggerFactory.getLogger(ThreadGuard.class);
   public static Thread mainThread;

   public static void assertMainThread() {
      if (mainThread != Thread.currentThread()) {
         throw new RuntimeException();
      }
   }

   public static void warnIfNotMainThread() {
      if (mainThread != Thread.currentThread()) {
         LOG.warn("Should be done on main thread", new RuntimeException());
      }
   }

   public static boolean isMainThread() {
      return mainThread == Thread.currentThread();
   }
}
