/*
 * Drives the console command dispatcher and the console logging through the shared static slots in
 * Config3. Each test installs its own Core or OutputConsole there and captures printed text in a
 * byte buffer. It puts the previous console back in a finally block, so later tests print to the
 * usual one. dispatch returns whether a command was recognised, and the tests check what it
 * changes: the running flag, the game hour and the clock.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class ConsoleCommandTest {
   @Test
   void exitStopsTheLoop() {
      Core core = new Core();
      // The exit command acts on the core stored in Config3.current, so this test's core must be
      // stored there first.
      Config3.current = core;
      // The leading and trailing spaces and the extra word "now" do not stop the first word from
      // being taken as the command.
      assertTrue(ConsoleCommand.dispatch("  exit now "));
      assertFalse(core.running);
      // An unrecognised first word makes dispatch return false.
      assertFalse(ConsoleCommand.dispatch("nosuchcommand 1"));
   }

   @Test
   void loggersWriteToTheConsoleAndNopStaysSilent() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      OutputConsole saved = Config3.console;
      Config3.console = new OutputConsole(new PrintStream(out, true));
      try {
         LoggerFactory.getLogger(ConsoleCommandTest.class).warn("value {}", 42);
         NopLogger.INSTANCE.warn("hidden");
         // With mainThread set to the calling thread, the guard has nothing to warn about, and the
         // last assertion checks that it printed nothing.
         ThreadGuard.mainThread = Thread.currentThread();
         ThreadGuard.warnIfNotMainThread();
      } finally {
         Config3.console = saved;
      }
      String text = out.toString();
      // The logger fills the slf4j placeholder before printing, so "value {}" with 42 reads "value
      // 42", prefixed by the level and the logger's class name.
      assertTrue(text.contains("WARN app.ui.ConsoleCommandTest - value 42"), text);
      assertFalse(text.contains("hidden"));
      assertFalse(text.contains("main thread"));
   }

   @Test
   void timeOverrideSetsTheHourAndABadHourShowsTheUsage() {
      // A fresh Core is made first, because this test reads TimeState.instance without ever
      // setting it.
      new Core();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      OutputConsole saved = Config3.console;
      Config3.console = new OutputConsole(new PrintStream(out, true));
      try {
         // The clock is preset to a nonzero value so that the reset to 0 by the override can be
         // seen.
         TimeState.instance.clock.elapsed = 5000L;
         assertTrue(ConsoleCommand.dispatch("/timeoverride 21"));
         assertEquals(21, TimeState.instance.hour);
         assertEquals(0L, TimeState.instance.clock.elapsed);
         // 300 is not a valid hour: the hour stays 21, and the usage line becomes the only output,
         // which is checked after the console is restored.
         ConsoleCommand.dispatch("/timeoverride 300");
         assertEquals(21, TimeState.instance.hour);
      } finally {
         Config3.console = saved;
      }
      assertEquals("[GAME_NOTIFICATIONS] /timeoverride <hour>", out.toString().trim());
   }
}
