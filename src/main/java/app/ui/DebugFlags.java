package app.ui;

/**
 * Switches for debugging output, off unless the program is started with -Ddebug=true.
 */
public final class DebugFlags {
   public static boolean enabled = Boolean.getBoolean("debug");
   public static boolean logTiming = enabled;

   private DebugFlags() {
   }
}
