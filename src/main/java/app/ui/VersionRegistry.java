package app.ui;

/**
 * Checks a version against the lowest one that ClientVersion registers for its type.
 */
public final class VersionRegistry {
   private VersionRegistry() {
   }

   /**
    * Throws when type has no registered version or version is below it.
    */
   public static void check(int type, int version) {
      ClientVersion required = (ClientVersion) ClientVersion.REGISTRY.get((byte) type);
      if (required == null) {
         throw new GameException("Unknown version type " + type);
      }
      if (version < required.versionCode) {
         throw new GameException("Version " + version + " is below " + required.versionCode);
      }
   }
}
