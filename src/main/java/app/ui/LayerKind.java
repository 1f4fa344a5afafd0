package app.ui;

/**
 * The layer a map object stands on, by the code the map stores.
 */
public final class LayerKind {
   public static final LayerKind[] byCode = new LayerKind[256];
   public final byte code;

   private LayerKind(byte code) {
      this.code = code;
   }

   /**
    * The one kind for code, made when first asked for.
    */
   public static synchronized LayerKind fromByte(byte code) {
      LayerKind kind = byCode[code & 0xff];
      if (kind == null) {
         kind = byCode[code & 0xff] = new LayerKind(code);
      }
      return kind;
   }
}
