/*
 * Pairs a byte type id with an int version code. At class load, two fixed instances are registered
 * in the shared REGISTRY, keyed by type id.
 */
package app.ui;

public final class ClientVersion {

   public final byte typeId;
   public final int versionCode;
   public static final ByteIndex REGISTRY;


   public ClientVersion(byte typeId, int versionCode) {
      this.typeId = typeId;
      this.versionCode = versionCode;
   }

   @Override
   public final String toString() {
      int versionCode1;
      // Returns the localized string for versionCode when the string table has an entry for it.
      // Otherwise it falls back to the default Object text.
      return Strings.table.has(versionCode1 = this.versionCode)?Strings.get(this.versionCode):super.toString();
   }

   static {
      ClientVersion[] versions = new ClientVersion[]{new ClientVersion((byte)0, 151000), new ClientVersion((byte)1, 190113)};
      REGISTRY = new ByteIndex();
      // The loop reads from a copy, so the registry holds the same two instances in array order.
      versions = (ClientVersion[])versions.clone();
      int length = versions.length;

      for(int i = 0; i < length; ++i) {
         ClientVersion version;
         REGISTRY.put((version = versions[i]).typeId, version);
      }

   }
}
