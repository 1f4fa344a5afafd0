/*
 * Writes each line at info level to one logger shared by every script, prefixed with the script's
 * name and a colon unless that name is empty.
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs a script's lines under its name.
 */
public final class ScriptLog {
   public static final Logger LOG = LoggerFactory.getLogger(ScriptLog.class);
   public final String name;

   public ScriptLog(String name) {
      this.name = name;
   }

   public final void log(String line) {
      LOG.info(name.isEmpty() ? line : name + ": " + line);
   }
}
