/*
 * A network task that reads a tile coordinate and a direction flag, then adds a BuffApplication to
 * that tile on the current map. readPayload must run before apply, since apply only uses the
 * fields it fills. apply does nothing when there is no current map or no tile at those coordinates
 * on layer 0.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;
import java.nio.ByteBuffer;

public final class PlaceStructurePacket extends BasePacketTask {
    public short tileX;
    public short tileY;
    public boolean forward;

    public PlaceStructurePacket(ChannelContext context, ByteBuffer buffer) {
        super(context, buffer);
    }

    @Override
    public final void readPayload() {
        // Two shorts followed by a flag, in this order, which must match the layout written by the
        // sender.
        this.tileX = this.buffer.getShort();
        this.tileY = this.buffer.getShort();
        // Only a flag value of 1 counts as forward; any other value gives false.
        this.forward = this.readFlag() == 1;
    }

    @Override
    public final void apply() {
        GameState2 state = this.getGameState();
        short x = this.tileX;
        short y = this.tileY;
        boolean isForward = this.forward;
        MapEntity map;
        if ((map = state.map.getCurrentMap()) != null) {
            Unit2 tile;
            if ((tile = map.getTileAt(x, y, 0)) != null) {
                BuffApplication application;
                // The forward case adds an application built with flags false, true, false. The
                // other case first empties the tile's existing buffs and uses true, false, false.
                if (isForward) {
                    application = new BuffApplication(map, tile, tile.getTarget(), false, true, false);
                } else {
                    // Checked on the main thread before tile.buffs is cleared, since a libGDX
                    // Array has no synchronisation of its own.
                    ThreadGuard.assertMainThread();
                    Array buffs;
                    if ((buffs = tile.buffs) != null) {
                        buffs.clear();
                    }

                    application = new BuffApplication(map, tile, tile.getTarget(), true, false, false);
                }

                tile.addBuff(application);
            }
        }

    }
}
