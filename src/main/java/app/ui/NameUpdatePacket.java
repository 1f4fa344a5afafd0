/*
 * Carries a player's new display name: readPayload takes the id, skips one int and reads the
 * string, and apply then renames the matching remote player and refreshes it, doing nothing if no
 * player has that id.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NameUpdatePacket extends BasePacketTask {
   public int playerId;
   public String name;

   public NameUpdatePacket(ChannelContext channel, ByteBuffer buffer) {
      super(channel, buffer);
   }

   @Override
   public final void readPayload() {
      this.playerId = this.buffer.getInt();
      this.buffer.getInt();
      this.name = this.readString();
   }

   @Override
   public final void apply() {
      RemotePlayer context;
      if ((context = this.getGameState().players.findById(this.playerId)) != null) {
         context.displayName = this.name;
         context.refresh();
      }
   }
}
