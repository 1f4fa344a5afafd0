/*
 * Reads per-entity flag and timeout state for two rows from a packet and applies it to the
 * entities of the current world. readPayload fills three parallel arrays per row (visible, dirty,
 * timeouts), and apply walks them later to update matching entities in Game.world.entities.
 * readPayload must run before apply, which indexes the arrays it allocates.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FlagLayer extends BasePacketTask {
   public final boolean[][] visible = new boolean[2][];
   public final boolean[][] dirty = new boolean[2][];
   public final int[][] timeouts = new int[2][];

   public FlagLayer(final ChannelContext channel, final ByteBuffer buffer) {
      super(channel, buffer);
   }

   @Override
   public final void readPayload() {
      // The row count is fixed at two by the array lengths. Each row starts with a count byte,
      // where a negative value (any byte above 127) becomes 0. Each slot has a visibility byte,
      // and only a visible slot is followed by a dirty byte and a short timeout. For example, a
      // count of 2 followed by 1, 1, a two-byte timeout, then 0 gives a visible, dirty first slot
      // and a hidden second slot.
      for (byte length = (byte) this.visible.length, region = 0; region < length;
         region++) {
         final byte length2;
         this.visible[region] =
            new boolean[length2 = (byte) Math.max(0, this.buffer.get())];
         this.dirty[region] = new boolean[length2];
         this.timeouts[region] = new int[length2];
         for (byte horizontal = 0; horizontal < length2; horizontal++) {
            // A slot whose visibility byte is not exactly 1 keeps dirty false and timeout 0.
            this.visible[region][horizontal] = this.buffer.get() == 1;
            if (this.visible[region][horizontal]) {
               this.dirty[region][horizontal] = this.buffer.get() == 1;
               this.timeouts[region][horizontal] = this.buffer.getShort();
            }
         }
      }
   }

   @Override
   public final void apply() {
      final World world;
      // With no world loaded the whole packet is dropped.
      if ((world = Game.world) == null)
         return;
      final byte length = (byte) this.visible.length;
      byte length2 = 0;
      byte horizontal;
      Entity entity = null;
      // The labeled block either starts the next row at slot 0 or returns once every row is done.
      while (true) {
         nextRow: {
            if (length2 < length) {
               horizontal = 0;
               break nextRow;
            }
            return;
         }
         Entity[][] array;
         Entity[] array2;
         for (; horizontal < this.visible[length2].length; ++horizontal) {
            if (this.visible[length2][horizontal]) {
               // A missing entities array, or a world row shorter than the packet row, just skips
               // the slot.
               if ((array = world.entities) == null)
                  entity = null;
               else if ((array2 =
                  array[length2]).length <= horizontal)
                  entity = null;
               else
                  entity = array2[horizontal];
               if (entity != null) {
                  final boolean b = this.dirty[length2][horizontal];
                  entity.enabled = b;
                  entity.duration = this.timeouts[length2][horizontal];
                  if (b) {
                     // Because startTime is set to now, the elapsed time just after it is 0, so
                     // remaining starts at duration, floored at 0. A smaller positive remaining
                     // already on the entity is kept. For example, duration 30 with an old
                     // remaining of 10 stores 9, and duration 30 with an old remaining of -1
                     // stores 29.
                     entity.startTime =
                        (int) (System.currentTimeMillis() / 1000L);
                     int remaining;
                     if (entity.enabled) {
                        if ((remaining =
                           entity.duration
                              - (int) (System.currentTimeMillis()
                                    / 1000L - entity.startTime))
                           < 0) {
                           remaining = 0;
                        }
                        final int remaining2;
                        if ((remaining2 = entity.remaining) > 0
                           && remaining > remaining2) {
                           remaining = remaining2;
                        }
                     } else {
                        if ((remaining = entity.duration) < 0) {
                           remaining = 0;
                        }
                     }
                     entity.remaining = remaining - 1;
                  } else {
                     // A visible slot that is not dirty marks its entity with -1.
                     entity.remaining = -1;
                  }
               }
            }
         }
         ++length2;
      }
   }
}
