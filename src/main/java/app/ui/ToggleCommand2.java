/*
 * Packet task that reads an int entity id and then a movement byte, in that order. It passes the
 * byte to setMovement on the matching entity when that entity exists and is animated.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ToggleCommand2 extends BasePacketTask {
   public int stateId;
   public byte value;

   public ToggleCommand2(ChannelContext context, ByteBuffer buffer) {
      super(context, buffer);
   }

   @Override
   public final void readPayload() {
      this.stateId = this.buffer.getInt();
      this.value = this.buffer.get();
   }

   @Override
   public final void apply() {
      EntityManager manager = Game.entityManager;
      int id = this.stateId;
      byte movement = this.value;
      // The entries map is expected to hold Entity values under this id.
      Entity entity = (Entity)manager.entries.get(id);
      // The cast to Npc relies on isAnimated being true only for Npc entities.
      if (entity != null && entity.isAnimated()) {
         ((Npc)entity).setMovement(movement);
      }
   }
}
