/*
 * Loads BuildRevision fresh for each case and checks the revision it settles on, then checks
 * VersionCheck against the registered minimum versions. Each load writes revision.txt when it is
 * given text and deletes the file afterwards.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

class BuildRevisionTest {
   static int[] load(String text) throws Exception {
      File file = new File("revision.txt");
      if (text != null) {
         Files.writeString(file.toPath(), text);
      }
      try {
         URL classes = BuildRevision.class.getProtectionDomain().getCodeSource().getLocation();
         // A loader with no parent defines the class anew, so its static setup runs again for each
         // file.
         try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
            Class<?> type = Class.forName("app.ui.BuildRevision", true, loader);
            return new int[] {type.getField("revision").getInt(null), type.getField("revisionLoaded").getBoolean(null) ? 1 : 0};
         }
      } finally {
         file.delete();
      }
   }

   @Test
   void revisionFileCanOnlyRaiseTheRevision() throws Exception {
      // The test writes and deletes revision.txt in the working directory, so it leaves a real one alone.
      Assumptions.assumeFalse(new File("revision.txt").exists());
      assertEquals(28366, load(null)[0]);
      // Surrounding whitespace is ignored, and a value above the built-in 28366 replaces it; 5 is
      // below it and leaves it in place.
      assertEquals(99999, load(" 99999\n")[0]);
      assertEquals(1, load("99999")[1]);
      assertEquals(28366, load("5")[0]);
      assertEquals(0, load("not a number")[1]);
   }

   @Test
   void versionCheckRefusesOldAndUnknownVersions() {
      new VersionCheck(1, () -> 190113);
      assertThrows(GameException.class, () -> new VersionCheck(1, () -> 190112));
      // Type 1 accepts 190113 but not 190112; type 7 has no registered version.
      assertThrows(GameException.class, () -> new VersionCheck(7, () -> 999999));
   }
}
