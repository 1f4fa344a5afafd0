package app.ui;

/**
 * A value that the server sends with its type and kind: the kind says whether it carries an int, a
 * list of shorts, a text or nothing; amount is the extra count that some kinds have.
 */
public final class TypedValue {
   public final byte type;
   public final byte kind;
   public byte amount;
   public final int value;
   public final short[] values;
   public final String text;

   public TypedValue(byte type, byte kind) {
      this(type, kind, 0, new short[0], null);
   }

   public TypedValue(byte type, byte kind, int value) {
      this(type, kind, value, new short[0], null);
   }

   public TypedValue(byte type, byte kind, short[] values) {
      this(type, kind, 0, values, null);
   }

   public TypedValue(byte type, byte kind, String text) {
      this(type, kind, 0, new short[0], text);
   }

   private TypedValue(byte type, byte kind, int value, short[] values, String text) {
      this.type = type;
      this.kind = kind;
      this.value = value;
      this.values = values;
      this.text = text;
   }
}
