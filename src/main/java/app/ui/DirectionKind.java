package app.ui;

/**
 * The direction a map object faces, by the code the map stores.
 */
public final class DirectionKind {
   public static final DirectionKind[] byCode = new DirectionKind[256];
   public final byte code;

   private DirectionKind(byte code) {
      this.code = code;
   }

   /**
    * The one kind for code, made when first asked for.
    */
   public static synchronized DirectionKind fromByte(byte code) {
      DirectionKind kind = byCode[code & 0xff];
      if (kind == null) {
         kind = byCode[code & 0xff] = new DirectionKind(code);
      }
      return kind;
   }
}
