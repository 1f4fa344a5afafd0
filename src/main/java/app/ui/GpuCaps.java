package app.ui;

/**
 * What the graphics system offers the render backends. ANGLE is there when libGDX's ANGLE backend
 * (gdx-lwjgl3-angle) is on the class path; blocked and forceAll are for the settings to set.
 */
public final class GpuCaps {
   public static final boolean angleAvailable = isPresent("com.badlogic.gdx.backends.lwjgl3.angle.Lwjgl3GLES20");
   public static boolean blocked;
   public static boolean forceAll;

   private GpuCaps() {
   }

   private static boolean isPresent(String className) {
      try {
         Class.forName(className, false, GpuCaps.class.getClassLoader());
         return true;
      } catch (ClassNotFoundException e) {
         return false;
      }
   }
}
