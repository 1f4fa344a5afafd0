/*
 * Reads the bit-packed parameters of a rotation channel and turns them into an angle in one of two
 * poses. The offset part is inherited from AnimatedChannel, and this class adds an angle part
 * beside it. readFrom must run first, because the two 4-bit indices it stores decide what
 * readScale, readValue and applyAngle read or write. Each part whose index is zero reads nothing
 * further and keeps its previous values.
 */
package app.ui;

public final class AnimatedRotation extends AnimatedChannel {
   public int angleIndex;
   public int angleBits;
   public float angleSlope;
   public float angleOffset;
   public float angleScale;
   public float angleValue;

   public AnimatedRotation(int valueIndex) {
      super(valueIndex);
   }

   @Override
   public final void readFrom(BitReader reader, ReadContext context, BitTrace trace) {
      // The two 4-bit indices come in a fixed order, offset first and then angle. An index of zero
      // turns that part off.
      this.offsetIndex = reader.readBits(4);
      this.angleIndex = reader.readBits(4);
      if (trace != null) {
         trace.record(this.offsetIndex, 4);
         trace.record(this.angleIndex, 4);
      }

      int index = this.offsetIndex;
      if (index != 0) {
         this.offsetBits = index + 1;
         this.offsetSlope = AnimatedChannel.SLOPE_TABLE[index];
         this.offsetBase = AnimatedChannel.OFFSET_TABLE[index];
      }

      index = this.angleIndex;
      if (index != 0) {
         // The value width is the index plus one, so index 1 reads 2 bits and index 15 reads 16
         // bits. The slope and offset come from the shared tables at the same index.
         this.angleBits = index + 1;
         this.angleSlope = AnimatedChannel.SLOPE_TABLE[index];
         this.angleOffset = AnimatedChannel.OFFSET_TABLE[index];
      }
   }

   @Override
   public final void readScale(BitReader reader, ReadContext context) {
      if (this.offsetIndex != 0) {
         // Each enabled part consumes a 6-bit scale index, offset first, so the order must match
         // readFrom.
         this.offsetScale = Quantization.SCALE[reader.readBits(6)];
      }

      if (this.angleIndex != 0) {
         this.angleScale = Quantization.SCALE[reader.readBits(6)];
      }
   }

   @Override
   public final boolean readValue(BitReader reader) {
      // The base channel reads its bits before the angle bits, and its result is returned
      // unchanged.
      boolean result = super.readValue(reader);
      if (this.angleIndex != 0) {
         this.angleValue = reader.readBits(this.angleBits);
      }

      return result;
   }

   @Override
   public final boolean applyAngle(int mode, Pose current, Pose next) {
      super.applyAngle(mode, current, next);
      // Mode 1 leaves both poses untouched. Mode 0 writes into next, and any other mode writes
      // into current.
      if (this.angleIndex != 0 && mode != 1) {
         // For example, a raw value of 3 with slope 2, offset -1 and scale 0.5 gives (6 - 1) * 0.5
         // = 2.5.
         float angle = (this.angleValue * this.angleSlope + this.angleOffset) * this.angleScale;
         if (mode == 0) {
            next.values[this.valueIndex] = angle;
         } else {
            current.values[this.valueIndex] = angle;
         }
      }

      return true;
   }
}
