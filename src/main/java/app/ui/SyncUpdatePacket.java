/*
 * Reads an int match id and a byte kind. When applied to the current match with that id, every
 * unit whose effect has that kind is killed: its icon and label are hidden and deactivated, and
 * the effect is marked dead. Meanwhile it notes whether any live effect remains in phase 0 or
 * phase 1. A phase with no live effect has its frame hidden and deactivated, and for the end phase
 * its marker too. Nothing happens with no core, no match, or a different id.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SyncUpdatePacket extends BasePacketTask {
   public int syncId;
   public byte syncType;

   public SyncUpdatePacket(ChannelContext context, ByteBuffer buffer) {
      super(context, buffer);
   }

   @Override
   public final void readPayload() {
      // Payload order is a four-byte int, then one byte, in the buffer's byte order.
      this.syncId = this.buffer.getInt();
      this.syncType = this.buffer.get();
   }

   @Override
   public final void apply() {
      GameState2 state = this.getGameState();
      int matchId = this.syncId;
      byte kind = this.syncType;
      // Any game state other than a GameWorld makes this cast throw ClassCastException.
      GameWorld world = (GameWorld)state;
      Core core = world.hub.core;
      if (core != null) {
         Match match = core.match;
         if (match != null && match.id == matchId) {
            boolean startPhaseAlive = false;
            boolean endPhaseAlive = false;
            Unit[] units = match.units;
            int count = units.length;

            for(int i = 0; i < count; ++i) {
               Unit unit = units[i];
               if (unit.effect.kind == kind) {
                  unit.icon.setVisible(false);
                  unit.icon.setActive(false);
                  unit.label.setVisible(false);
                  unit.label.setActive(false);
                  unit.effect.dead = true;
               }

               // Read after the kill above, so a unit killed in this pass never counts as alive,
               // and neither does one already dead.
               Effect2 effect = unit.effect;
               if (!effect.dead) {
                  byte phase = effect.phase;
                  if (phase == 0) {
                     startPhaseAlive = true;
                  } else if (phase == 1) {
                     endPhaseAlive = true;
                  }
               }
            }

            Frame frame = match.startFrame;
            // Example: if only phase-1 effects survive, the start frame is hidden and the end
            // frame stays.
            if (frame != null && !startPhaseAlive) {
               match.startFrame.setVisible(false);
               match.startFrame.setActive(false);
            }

            frame = match.endFrame;
            if (frame != null && !endPhaseAlive) {
               match.endFrame.setVisible(false);
               match.endFrame.setActive(false);
               match.endMarker.setVisible(false);
               match.endMarker.setActive(false);
            }

         }
      }
   }
}
