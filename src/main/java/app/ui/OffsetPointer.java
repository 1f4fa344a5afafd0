/*
 * Reads an int at a fixed byte offset of a source's buffer, checks it with Offsets.isValid,
 * decodes it, and caches the decoded value so later calls skip the read.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class OffsetPointer extends ValueSource {
   public final int offset;
   /**
    * -1 means the value has not been read yet, so a decoded value of -1 would be read again on
    * every call.
    */
   public int cachedValue = -1;

   public OffsetPointer(int offset) {
      this.offset = offset;
   }

   @Override
   public final int getValue(Source source) {
      if(this.cachedValue != -1) {
         return this.cachedValue;
      } else {
         // The position is set explicitly, so the read does not depend on where the buffer was
         // left; getInt then moves it four bytes past offset.
         ByteBuffer buffer = source.readBuffer();
         buffer.position(this.offset);
         int raw = buffer.getInt();
         if(!Offsets.isValid(raw)) {
            throw new RuntimeException((new StringBuilder()).append("Invalid Offset").toString());
         } else {
            return this.cachedValue = Offsets.decode(raw);
         }
      }
   }
}
