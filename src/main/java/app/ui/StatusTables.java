package app.ui;

import java.io.File;
import java.util.Properties;

/**
 * Tables by status kind. They are the client's data: statustables.properties in the data folder
 * gives each kind's mode as mode.<kind code>=<mode>; a kind it lacks has mode 0.
 */
public final class StatusTables {
   public static final byte[] modeByKind = new byte[StatusKind.kindTable.length];

   static {
      Properties entries = Labels.load(new File(Config3.settings.dataFolder, "statustables.properties"));
      for (int kind = 0; kind < modeByKind.length; kind++) {
         modeByKind[kind] = Byte.parseByte(entries.getProperty("mode." + kind, "0").trim());
      }
   }

   private StatusTables() {
   }
}
