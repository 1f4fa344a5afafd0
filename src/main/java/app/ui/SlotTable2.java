/*
 * Sprite set of kind 0 that keeps frames in an int-keyed map, filled by setSlot and read one at a
 * time or all at once.
 */
package app.ui;

import java.lang.reflect.Array;

public final class SlotTable2 extends SpriteSet {
   public final IntObjectMap slots = new IntObjectMap();

   @Override
   public final SpriteFrame getSlot(int key) {
      return (SpriteFrame)this.slots.get(key);
   }

   @Override
   public final byte getKind() {
      return 0;
   }

   @Override
   public final boolean hasSlot(int key) {
      return this.slots.containsKey(key);
   }

   public final void setSlot(byte key, SpriteFrame frame) {
      IntObjectMap map = this.slots;
      map.put(map.keyFor(key), frame);
   }

   @Override
   public final SpriteFrame[] getAllSlots() {
      IntObjectMap map = this.slots;
      SpriteFrame[] empty = new SpriteFrame[0];
      SpriteFrame[] result = (SpriteFrame[])empty;
      // An empty map returns a zero-length array; otherwise the array has map.size entries and is
      // created through reflection with SpriteFrame as its component type.
      if(map.size > 0) {
         result = (SpriteFrame[])((SpriteFrame[])Array.newInstance(empty.getClass().getComponentType(), map.size));
      }

      Object[] values = map.values;
      byte[] states = map.states;
      int count = 0;

      // The backing arrays are scanned from the end and each value whose state byte is 1 is
      // copied, so the order follows backing storage in reverse, not key order.
      for(int i = values.length; i-- > 0; ) {
         if(states[i] == 1) {
            result[count++] = (SpriteFrame)values[i];
         }
      }

      return result;
   }
}
