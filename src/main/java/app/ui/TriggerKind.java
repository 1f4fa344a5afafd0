package app.ui;

/**
 * What sets a map object off, by the code the map stores.
 */
public final class TriggerKind {
   public static final TriggerKind[] byCode = new TriggerKind[256];
   public final byte code;

   private TriggerKind(byte code) {
      this.code = code;
   }

   /**
    * The one kind for code, made when first asked for.
    */
   public static synchronized TriggerKind fromByte(byte code) {
      TriggerKind kind = byCode[code & 0xff];
      if (kind == null) {
         kind = byCode[code & 0xff] = new TriggerKind(code);
      }
      return kind;
   }
}
