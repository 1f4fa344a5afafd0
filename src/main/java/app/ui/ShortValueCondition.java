/*
 * A condition that holds when a character's stat at the item's statKey equals a fixed short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortValueCondition extends PacketHandler {
   public final short value;

   public ShortValueCondition(short value) {
      super((byte)20);
      this.value = value;
   }

   @Override
   public boolean isAllowed(Item item, CharacterStats character) {
      return character.getStat(item.statKey) == this.value;
   }

   @Override
   public void encode(ByteBuffer buffer) {
      // Three bytes in all: the flags byte, then the two-byte value.
      buffer.put(this.flags);
      buffer.putShort(this.value);
   }
}
