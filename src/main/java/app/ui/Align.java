package app.ui;

/**
 * Where a thing sits in the room it has: each weight is 0 for the start, 1 for the middle and 2 for
 * the end of its axis.
 */
public enum Align {
   TOPLEFT(0, 0),
   TOP(1, 0),
   TOPRIGHT(2, 0),
   LEFT(0, 1),
   CENTER(1, 1),
   RIGHT(2, 1),
   BOTTOMLEFT(0, 2),
   BOTTOM(1, 2),
   BOTTOMRIGHT(2, 2),
   FILL(1, 1);

   public final byte horizontalWeight;
   public final byte verticalWeight;

   Align(int horizontalWeight, int verticalWeight) {
      this.horizontalWeight = (byte) horizontalWeight;
      this.verticalWeight = (byte) verticalWeight;
   }

   /**
    * The start of a thing of the given size in room of the given size that starts at offset, with
    * the room it leaves split by divisor before it: 2 centres it.
    */
   public static int align(int room, int size, int divisor, int offset) {
      return offset + (room - size) / divisor;
   }

   /**
    * The same placement by weight: 0 at the start, 1 centred, 2 at the end.
    */
   public static int place(int room, int size, int weight, int offset) {
      return offset + (room - size) * weight / 2;
   }
}
