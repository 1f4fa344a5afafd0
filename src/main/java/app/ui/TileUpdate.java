/*
 * Incoming tile change: readBody decodes a fixed field layout, and dispatch stores the new tile in
 * the state's map and refreshes the current row when it matches.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileUpdate extends BufferedPacket {

    public byte row;
    public short column;
    public int tileId;
    public short arg1;
    public short arg2;
    public byte kind;

    public TileUpdate(ChannelContext channelContext, ByteBuffer buffer) {
        super(buffer, channelContext);
    }

    /**
     * Reads 12 bytes in this order, 1 + 2 + 4 + 2 + 2 + 1; reordering would misalign every later
     * field.
     */
    @Override
    public void readBody() {
        this.row = this.payload.get();
        this.column = this.payload.getShort();
        this.tileId = this.payload.getInt();
        this.arg1 = this.payload.getShort();
        this.arg2 = this.payload.getShort();
        this.kind = this.payload.get();
    }

    @Override
    public final void dispatch() {
        GameState2 state = this.getState();
        byte row = this.row;
        short column = this.column;
        int tileId = this.tileId;
        short arg1 = this.arg1;
        short arg2 = this.arg2;
        byte kind = this.kind;

        final TileMap map = state.tileMap;
        if (map == null) {
            return;
        }
        // Writes only into a loaded map and within both bounds; for example, row 5 in a 3-row map
        // is dropped.
        if (map.loaded && row >= 0 && row < map.tiles.length
                && column >= 0 && column < map.tiles[row].length) {
            map.tiles[row][column] = new Tile(kind, tileId, arg1, arg2);
            map.dirty = true;
        }
        // Runs even when the write above was skipped.
        if (row == map.currentRow) {
            state.refreshRow();
        }
    }
}
