/*
 * Incoming packet that reads a tile hit, applies it to a map tile, and refreshes any entity
 * standing on that tile. read decodes a fixed 11-byte layout: three bytes, then four shorts. apply
 * silently drops the hit when the map or tile can't be found. It passes the effect and damage to
 * the tile first, then refreshes the selected entity and any nearby entities whose tile id, level
 * and x and y all match.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ProjectileHitPacket extends IncomingPacket {
   public byte zoneType;
   public byte subType;
   public byte kind;
   public short targetX;
   public short targetY;
   public short damage;
   public short effectId;

   public ProjectileHitPacket(Channel channel, ByteBuffer buffer) {
      super(channel, buffer);
   }

   @Override
   public void read() {
      // The field order here must match the sender's byte layout exactly.
      this.zoneType = this.payload.get();
      this.subType = this.payload.get();
      this.kind = this.payload.get();
      this.targetX = this.payload.getShort();
      this.targetY = this.payload.getShort();
      this.damage = this.payload.getShort();
      this.effectId = this.payload.getShort();
   }

   @Override
   public void apply() {
      MapEntity map;
      if ((map = Game.world.findMap(this.zoneType, this.subType, this.kind)) == null) {
         return;
      }
      AbstFieldSprite tile;
      // Only level 0 of the map is checked.
      if ((tile = map.getTileAt(this.targetX, this.targetY, 0)) == null) {
         return;
      }
      // effectId is narrowed to a byte, so values above 127 wrap; for example, 200 becomes -56.
      tile.onTick((byte)this.effectId, this.damage);
      Entity selected;
      if ((selected = Game.world.selected) != null
            && selected.data.tileId == tile.getId()
            && selected.data.tileLevel == tile.getLevel()
            && selected.data.tileX == tile.getState().x
            && selected.data.tileY == tile.getState().y) {
         selected.sequencer.refresh(tile);
      }

      // Entities returned within range 10000 get the same four-field tile match as the selected
      // entity.
      for (RemoteEntity ctx : (ArrayList<RemoteEntity>) Game.world.nearby(10000)) {
         if (ctx != null
               && ctx.data.tileId == tile.getId()
               && ctx.data.tileLevel == tile.getLevel()
               && ctx.data.tileX == tile.getState().x
               && ctx.data.tileY == tile.getState().y) {
            ctx.sequencer.refresh(tile);
         }
      }
   }
}
