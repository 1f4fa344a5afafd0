/*
 * Tile grid built from map data. It makes one TileCellImpl per layer and cell over CELLS_X by
 * CELLS_Y, and sets pixel dimensions to width*CELLS_X by height*CELLS_Y. For a fixed list of map
 * ids, the constructor then sets alpha on particular cells, mostly 1.0 on one cell and 0.5 on the
 * cell at y+1. getCell bounds-checks its indices and returns null outside the grid.
 */
package app.ui;

public final class TileMap extends TileMapData implements TileGrid {

    public final short pixelWidth, pixelHeight;
    /**
     * Indexed as [layer][x][y]; the first dimension equals tileLayers.length at construction.
     */
    public final TileCell[][][] cells;

    public TileMap(final short width, final short height, final InteractiveTile tile, final TileMapData mapData) {
        super(mapData);
        // The grid must exist before getCell is used, since getCell throws while cells is null.
        this.cells = new TileCell[tileLayers.length][CELLS_X][CELLS_Y];
        for (byte layerIdx = 0; layerIdx < this.tileLayers.length; layerIdx++) {
            for (short cellX = 0; cellX < CELLS_X; cellX++) {
                for (short cellY = 0; cellY < CELLS_Y; cellY++) {
                    this.cells[layerIdx][cellX][cellY] = new TileCellImpl(tile, this, cellX, cellY, layerIdx);
                }
            }
        }
        // The products are narrowed to short, so they keep their value only up to 32767.
        this.pixelWidth = (short) (width * CELLS_X);
        this.pixelHeight = (short) (height * CELLS_Y);
        // Fixed alpha values for single cells on certain maps
        if (this.getMapId() == 337) {
            this.getCell((byte) 0, (short) 11, (short) 25).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 11, (short) 26).setAlpha(0.50f);
        }
        if (this.getMapId() == 392) {
            this.getCell((byte) 0, (short) 27, (short) 20).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 27, (short) 21).setAlpha(0.50f);
        }
        if (this.getMapId() == 2) {
            this.getCell((byte) 0, (short) 13, (short) 27).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 13, (short) 28).setAlpha(0.50f);
        }
        // Maps 281 and 26 set the same pair of alphas on both layer 0 and layer 1.
        if (this.getMapId() == 281) {
            this.getCell((byte) 0, (short) 13, (short) 11).setAlpha(1.0f);
            this.getCell((byte) 1, (short) 13, (short) 11).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 13, (short) 12).setAlpha(0.50f);
            this.getCell((byte) 1, (short) 13, (short) 12).setAlpha(0.50f);
        }
        // Maps 95 and 98 each change a single cell instead of a pair.
        if (this.getMapId() == 95) {
            this.getCell((byte) 0, (short) 11, (short) 31).setAlpha(1.0f);
        }
        if (this.getMapId() == 98) {
            this.getCell((byte) 0, (short) 11, (short) 0).setAlpha(0.50f);
        }
        if (this.getMapId() == 361) {
            this.getCell((byte) 0, (short) 6, (short) 3).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 6, (short) 4).setAlpha(0.50f);
        }
        if (this.getMapId() == 7) {
            this.getCell((byte) 0, (short) 29, (short) 15).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 29, (short) 16).setAlpha(0.50f);
        }
        if (this.getMapId() == 26) {
            this.getCell((byte) 0, (short) 9, (short) 10).setAlpha(1.0f);
            this.getCell((byte) 1, (short) 9, (short) 10).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 9, (short) 11).setAlpha(0.50f);
            this.getCell((byte) 1, (short) 9, (short) 11).setAlpha(0.50f);
        }
        if (this.getMapId() == 422) {
            this.getCell((byte) 0, (short) 20, (short) 24).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 20, (short) 25).setAlpha(0.50f);
        }
        if (this.getMapId() == 351) {
            this.getCell((byte) 0, (short) 12, (short) 4).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 12, (short) 5).setAlpha(0.50f);
        }
        if (this.getMapId() == 32) {
            this.getCell((byte) 0, (short) 30, (short) 25).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 30, (short) 26).setAlpha(0.50f);
        }
        if (this.getMapId() == 451) {
            this.getCell((byte) 0, (short) 7, (short) 30).setAlpha(1.0f);
            this.getCell((byte) 0, (short) 7, (short) 31).setAlpha(0.50f);
        }
    }

    @Override
    public final TileCell getCell(final byte layerIdx, final short cellX, final short cellY) {
        if (this.cells != null) {
            // layerIdx is checked only against the upper bound, while x and y are checked at both
            // ends.
            return (cellX < 0 || cellY < 0 || layerIdx >= this.cells.length || cellX >= CELLS_X || cellY >= CELLS_Y) ? null : this.cells[layerIdx][cellX][cellY];
        }
        // Reached only while cells is still unassigned, that is, before the constructor has built
        // the grid.
        throw new RuntimeException("Not properly init");
    }

    @Override
    public final short getPixelWidth() {
        return this.pixelWidth;
    }

    @Override
    public final short getPixelHeight() {
        return this.pixelHeight;
    }

    @Override
    public final MapBase asView() {
        return this;
    }
}
