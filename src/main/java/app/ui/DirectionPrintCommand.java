/*
 * Packet task that reads one direction byte. In a live session, it prints the description of the
 * tile under the cursor together with that byte, but only when the tile is a CharacterSlot.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class DirectionPrintCommand extends BasePacketTask {
   public byte direction;

   public DirectionPrintCommand(ChannelContext context, ByteBuffer buffer) {
      super(context, buffer);
   }

   @Override
   public final void readPayload() {
      this.direction = this.buffer.get();
   }

   @Override
   public final void apply() {
      GameState state = Game.session;
      // Nothing happens when there is no session or the session is over.
      if (state != null && !state.over) {
         GridBoard tile = state.tileAt(state.cursorIndex());
         // A ProxyTile is resolved against the active layer before the type check, so proxied
         // character slots also match.
         tile = tile instanceof ProxyTile ? tile.resolve(state.activeLayer) : tile;
         if (tile instanceof CharacterSlot) {
            System.out.println(tile.describe() + " " + this.direction);
            CharacterSlot slot = (CharacterSlot)tile;
         }
      }
   }
}
