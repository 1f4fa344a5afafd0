/*
 * Packet (base size argument 50) that carries one operand: a header geometry, a category, and
 * short, int and byte values. Each constructor fills the fields for one kind of operand and sets
 * the unused ones to zero. write serializes the packet as one packed header byte, then the
 * category code, then only the payload fields that the category's switch case selects.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EncodedOperand extends BasePacket {
   public final Geometry header;
   public final Category operandType;
   public final short   shortValue;
   public final int     intValue;
   public final byte    byteValue;
   /**
    * Only the first constructor sets this; the other constructors leave it null.
    */
   public ItemEntry source;

   public EncodedOperand(Geometry header, ItemEntry source, int intValue, byte byteValue) {
      super(50);
      this.header = header;
      this.operandType = Category.ITEM;
      // The short value is the source's id, so a null source throws a NullPointerException here.
      this.shortValue = source.getId();
      this.intValue = intValue;
      this.byteValue = byteValue;
      this.source = source;
   }

   /**
    * Default operand: ITEM category with the fixed short value 1287, zero int and byte, and no
    * source.
    */
   public EncodedOperand(Geometry header) {
      super(50);
      Category defaultType = Category.ITEM;
      short    shortValue = (short)1287;
      byte noByte = 0;
      int noInt = 0;
      this.header = header;
      this.operandType = defaultType;
      this.shortValue = shortValue;
      this.intValue = noInt;
      this.byteValue = (byte)noByte;
   }

   public EncodedOperand(Geometry header, Category operandType, short shortValue) {
      super(50);
      this.header = header;
      this.operandType = operandType;
      this.shortValue = shortValue;
      this.intValue = 0;
      this.byteValue = 0;
   }

   public EncodedOperand(Geometry header, short shortValue, byte byteValue) {
      super(50);
      this.header = header;
      this.operandType = Category.SHORT_AND_BYTE;
      this.shortValue = shortValue;
      this.intValue = 0;
      this.byteValue = byteValue;
   }

   public EncodedOperand(Geometry header, Category operandType) {
      super(50);
      this.header = header;
      this.operandType = operandType;
      this.shortValue = 0;
      this.intValue = 0;
      this.byteValue = 0;
   }

   @Override
   public final void write(ChannelContext context, ByteBuffer buffer) {
      Geometry geometry = this.header;
      byte    packed;
      if(geometry == null) {
         // A null header is written as a zero byte.
         packed = 0;
      } else {
         // The high bits go into the upper nibble and the low bits are masked to four bits; for
         // example highBits 3 and lowBits 0x1A give 0x30 | 0x0A = 0x3A. highBits above 15 lose
         // their upper bits in the byte cast.
         int high = geometry.highBits << 4;
         packed = (byte)(high | geometry.lowBits & 15);
      }

      buffer.put(packed);
      buffer.put(this.operandType.code);
      // Payload size by case: case 1 writes a short and a byte (3 bytes), cases 2 and 3 a short
      // (2), case 4 a short, an int and a byte (7), and any other case nothing after the category
      // code. ByteBuffer throws BufferOverflowException if the buffer lacks room.
      switch(CategorySwitch.CASES[this.operandType.switchIndex]) {
      case 1:
         buffer.putShort(this.shortValue);
         buffer.put(this.byteValue);
         break;
      case 2:
      case 3:
         buffer.putShort(this.shortValue);
         break;
      case 4:
         buffer.putShort(this.shortValue);
         buffer.putInt(this.intValue);
         buffer.put(this.byteValue);
         break;
      default:
      }

   }
}
