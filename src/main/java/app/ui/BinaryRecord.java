/*
 * Holds a record's state code, limits, extents, offset and scale values as public fields, with
 * accessors and two helpers that classify the state and map a type code to a slot. The state byte
 * links isActive and markDone: the code markDone writes is one isActive reports as inactive.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BinaryRecord {

   public byte state;
   public short value;
   public short limitA;
   public short limitB;
   public short extentA;
   public short extentB;
   public short offset;
   public boolean dirty;
   public short rawCount;
   public byte flags;
   public short scaleA = 1;
   public short scaleB = 1;


   public BinaryRecord(ByteBuffer buffer) {
      buffer.position();
   }

   // maps a record type to its slot index, or -1 for unknown types
   public static byte toSlot(byte type) {
      // Types 3 and 4 map crosswise, so type 4 gives slot 2 and type 3 gives slot 3.
      byte slot;
      switch(type) {
      case 1:
         slot = 0;
         break;
      case 2:
         slot = 1;
         break;
      case 3:
         slot = 3;
         break;
      case 4:
         slot = 2;
         break;
      default:
         slot = -1;
      }

      return slot;
   }

   public final boolean isActive() {
      byte current = this.state;
      boolean active;
      // Only codes 1 and 35 count as active; any other code, including the 3 set by markDone, is
      // inactive.
      if(current != 1 && current != 35) {
         active = false;
      } else {
         active = true;
      }

      return active;
   }

   public short getLimitA() {
      return this.limitA;
   }

   public void setLimitA(short limit) {
      this.limitA = limit;
   }

   public short getLimitB() {
      return this.limitB;
   }

   public void setLimitB(short limit) {
      this.limitB = limit;
   }

   public float getValue() {
      return this.value;
   }

   public void setValue(float value) {
      // Truncates toward zero through int and then narrows to short, so 2.9 stores 2 and -2.9
      // stores -2; values past the short range keep only the low 16 bits.
      this.value = (short)((int)value);
   }

   public final void markDone() {
      this.state = 3;
   }
}
