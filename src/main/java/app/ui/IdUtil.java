package app.ui;

/**
 * Pointers inside the client's data files, which hold them as the handheld's cartridge addresses
 * them: the file starts at 0x08000000 and spans at most 32 MiB.
 */
public final class IdUtil {
   public static final int BASE = 0x08000000;

   private IdUtil() {
   }

   /** Whether the value points into the file (0x08000000 to 0x09FFFFFF). */
   public static boolean isValid(int pointer) {
      return pointer >>> 25 == BASE >>> 25;
   }

   /** The offset in the file that a pointer names. */
   public static int toId(int pointer) {
      return pointer - BASE;
   }
}
