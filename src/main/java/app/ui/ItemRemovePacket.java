/*
 * Reads one int entity id from the buffer. Applying it removes the matching registry entry and
 * announces its name. It then reloads the inventory and redraws the HUD when a screen exists.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ItemRemovePacket extends BasePacketTask {

   public int entityId;


   public ItemRemovePacket(ChannelContext context, ByteBuffer buffer) {
      super(context, buffer);
   }

   @Override
   public final void readPayload() {
      this.entityId = this.buffer.getInt();
   }

   @Override
   public final void apply() {
      ObjectRegistry registry = this.getGameState().registry;
      int id = this.entityId;
      RemovedEntry entry;
      // Only an id that was actually present marks the registry dirty and posts a notification. An
      // unknown id skips both.
      if((entry = (RemovedEntry)registry.entries.remove(Integer.valueOf(id))) != null) {
         registry.dirty = true;
         Game.notifications.post(Strings.format(1670, entry.name), Channel.GAME_NOTIFICATIONS);
      }

      Core controller;
      Screen screen;
      // The inventory and HUD refresh runs whether or not anything was removed.
      if((controller = Core.instance) != null && (screen = controller.screen) != null) {
         screen.inventory.reload();
         screen.hud.redraw();
      }

   }
}
