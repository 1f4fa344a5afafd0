/*
 * Holds the platform's file separator character, read from File.separatorChar when the class
 * loads.
 */
package app.ui;

import java.io.File;

public abstract class PathSeparators {
   public static final char SEPARATOR;

   static {
      Character.toString('.');
      SEPARATOR = File.separatorChar;
   }
}
