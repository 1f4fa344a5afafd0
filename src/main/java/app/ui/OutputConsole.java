package app.ui;

import java.io.PrintStream;

/**
 * The client's console output: each line is printed with its type.
 */
public final class OutputConsole {
   public static final OutputConsole INSTANCE = new OutputConsole(System.out);
   public final PrintStream out;

   public OutputConsole(PrintStream out) {
      this.out = out;
   }

   public final synchronized void print(String text, String type) {
      out.println("default".equals(type) ? text : "[" + type + "] " + text);
   }

   public final void print(String text) {
      print(text, "default");
   }
}
