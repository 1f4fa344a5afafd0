/*
 * Parses a packed map buffer on the first load call into per-column tile grids plus trailing
 * four-short records, then applies map-specific edits to the grids. The header format decides how
 * many column offsets follow (zero, one or two). Each column holds its width and height, then four
 * shorts per cell, then records up to the next offset or dataEnd. After parsing, mapId selects
 * fixed edits to layers 3 and 2 of column 0, made through markRegion, clearTile or direct loops,
 * and map 524 is also widened to four columns with generated grids. The copy constructor shares
 * the parsed arrays with its source.
 */
package app.ui;

import java.nio.ByteBuffer;

// Map with four tile layers per block, read from a packed buffer. Some maps
// get hard-coded tile fixes after loading.
public class TileMapData extends MapBase implements Cloneable {

    /**
     * Set at the start of load, so parsing runs once per object, and a call that throws partway is
     * not repeated by later calls.
     */
    public boolean loaded = false;

    // Four layers of map tiles, per column
    public short[][][][] tileLayers;
    
    // Four-value records that follow each column's tiles
    public short[][][] shadowLayers;

    public TileMapData(FileResolver dataFile, short header, FileSource source) {
        super(dataFile, header, source);
    }

    /**
     * The copy holds the same tile and record arrays, so an edit made through either object shows
     * in both.
     */
    public TileMapData(TileMapData other) {
        super(other);
        tileLayers = other.tileLayers;
        shadowLayers = other.shadowLayers;
    }


    @Override
    public final void load() {
        if (loaded) return;

        loaded = true;

        // Every read below advances this buffer's position, except where position() is set
        // explicitly.
        ByteBuffer tileData = source.asBuffer();

        // The first two ints read are the format code and a header value; the format decides the
        // offset layout that follows.
        format = tileData.getInt();
        headerValue = tileData.getInt();

        // The header lists zero, one or two column offsets depending on the format
        if (format == 149326 || format == 214098 || format == 213591) {
            // This format has no column offsets, so no columns are parsed and both layer arrays
            // come out empty.
            if (format == 149326) {
                blockOffsets = new int[0];
                // In every layout the offsets are followed by dataEnd and then one more int, which
                // is read and discarded.
                dataEnd = tileData.getInt();
                tileData.getInt();
            }

            if (format == 214098 || format == 213591) {
                blockOffsets = new int[1];
                blockOffsets[0] = tileData.getInt();
                dataEnd = tileData.getInt();
                tileData.getInt();
            }
        } else {

            // Any format not listed above is read as having two column offsets.
            blockOffsets = new int[2];
            blockOffsets[0] = tileData.getInt();
            blockOffsets[1] = tileData.getInt();
            dataEnd = tileData.getInt();
            tileData.getInt();
        }

        // One entry per column offset.
        tileLayers = new short[blockOffsets.length][][][];
        shadowLayers = new short[blockOffsets.length][][];

        for(int currentColumn = 0; currentColumn < blockOffsets.length; currentColumn++) {
            // Each column is read from its absolute offset, not from where the previous column
            // stopped.
            tileData.position(blockOffsets[currentColumn]);

            short mapWidth = tileData.getShort();
            short mapHeight = tileData.getShort();
            // Width and height come from the first column read while both are still zero; every
            // later column must match, or a RuntimeException naming the file is thrown.
            if (width == 0 && height == 0) {
                width = mapWidth;
                height = mapHeight;
            }
            else if (width != mapWidth || height != mapHeight) {
                throw new RuntimeException(file.name() + " Size mismatch:" + mapWidth + " " + mapHeight);
            }

            // The arrays are indexed [layer][x][y], while the buffer stores rows by y, with each
            // cell holding its four layer shorts in order.
            tileLayers[currentColumn] = new short[4][mapWidth][mapHeight];

            for (int tileY = 0; tileY < mapHeight; tileY++) {
                for (int tileX = 0; tileX < mapWidth; tileX++) {
                    for (int tileLayer = 0; tileLayer < 4; tileLayer++) {
                        // In this format each layer read therefore takes 6 bytes instead of 2, so
                        // a cell takes 24 bytes instead of 8.
                        if (format == 214098) {
                            tileData.position(tileData.position() + 4); // this format stores four extra bytes before each tile
                        }
                        tileLayers[currentColumn][tileLayer][tileX][tileY] = tileData.getShort();
                    }
                }
            }

            // When parsing the first of two columns, records run from the end of its tiles to the
            // second offset; otherwise they run to dataEnd. With tiles ending at 1000 and the
            // limit at 1084, the 84 bytes give 10 records of 8 bytes, and the last 4 bytes are not
            // read.
            int size = (currentColumn <= 0 && blockOffsets.length >= 2 ? blockOffsets[1] : dataEnd) - tileData.position();
            shadowLayers[currentColumn] = new short[size / 8][4];

            for (short currentLayerEntry = 0; currentLayerEntry < shadowLayers[currentColumn].length; currentLayerEntry++) {
                for (short entryField = 0; entryField < 4; entryField++) {
                    shadowLayers[currentColumn][currentLayerEntry][entryField] = tileData.getShort();
                }
            }
        }

        // Map 524 becomes four columns: column 0 keeps its parsed data, blockOffsets becomes the
        // first offset plus three zeros, columns 1 to 3 are generated here, and any parsed second
        // column is dropped.
        if (mapId == 524) {
            int firstOffset = blockOffsets[0];
            blockOffsets = new int[4];
            blockOffsets[0] = firstOffset;
            blockOffsets[1] = 0;
            blockOffsets[2] = 0;
            blockOffsets[3] = 0;

            short[][][][] stageTiles = tileLayers;
            tileLayers = new short[4][][][];
            tileLayers[0] = stageTiles[0];

            // Four cells of column 0 get the same 0x81 and 1 pair that markRegion writes.
            tileLayers[0][3][14][20] = 0x81;
            tileLayers[0][2][14][20] = 0x1;
            tileLayers[0][3][16][20] = 0x81;
            tileLayers[0][2][16][20] = 0x1;

            for (int currentColumn = 1; currentColumn < 4; currentColumn++) {
                // New grids start at zero, so layers 0 and 1 of the generated columns stay 0.
                tileLayers[currentColumn] = new short[4][width][height];

                for (int tileY = 0; tileY < height; tileY++) {
                    for (int tileX = 0; tileX < width; tileX++) {
                        // Each generated column starts from the rectangle x 7 to 23, y 19 to 26
                        // and removes cells from it by column; in column 1, for example, cell (10,
                        // 19) stays true while (15, 20) fails the x > 12, y < 23 rule.
                        boolean walkable = tileX > 6 && tileX < 24 && tileY > 18 && tileY < 27;

                        if (currentColumn == 1) {
                            if (tileX < 8) {
                                if (!(tileY == 19 || tileY == 23)) walkable = false;
                            }
                            if (tileX > 22) {
                                if (!(tileY == 19 || tileY == 23)) walkable = false;
                            }
                            if (tileX > 12) {
                                if (tileY < 23) walkable = false;
                            }
                            if (tileX > 17) {
                                walkable = false;
                            }
                        }

                        if (currentColumn == 2) {
                            if (tileX < 8) {
                                if (tileY > 23) walkable = false;
                            }
                            if (tileX > 22) {
                                if (!(tileY == 19 || tileY == 23)) walkable = false;
                            }

                            if (tileX > 7 && tileX < 18) {
                                if (tileY > 19 && tileY < 23) walkable = false;
                            }
                            if (tileX == 16 && tileY == 23) walkable = false;
                            if (tileX == 13 && tileY == 23) walkable = false;
                        }

                        if (currentColumn == 3) {
                            if (tileX < 8) {
                                if (!(tileY == 19 || tileY == 23)) walkable = false;
                            }
                            if (tileX > 22) {
                                if (!(tileY == 19 || tileY == 23)) walkable = false;
                            }
                            if (tileX > 12 && tileX < 18) {
                                if (tileY > 19 && tileY < 23) {
                                    // Inside x 13 to 17, y 20 to 22, only cells with x 15 and
                                    // cells with x 14 to 16 on y 21 keep their value, so (14, 20)
                                    // becomes false.
                                    boolean keepWalkable = tileX == 15 || (tileY == 21 && tileX > 13 && tileX < 17);
                                    if (!keepWalkable) walkable = false;
                                }
                            }
                            if (tileX < 13) {
                                if (tileY > 23) walkable = false;
                            }
                            if (tileX == 19 && tileY == 19) walkable = false;
                        }

                        // These six x values, with y 20 or 24, are set false in all three
                        // generated columns.
                        if (tileX == 8 || tileX == 12) {
                            if (tileY == 20 || tileY == 24) walkable = false;
                        }
                        if (tileX == 13 || tileX == 17) {
                            if (tileY == 20 || tileY == 24) walkable = false;
                        }
                        if (tileX == 18 || tileX == 22) {
                            if (tileY == 20 || tileY == 24) walkable = false;
                        }

                        // True cells get 0x80 on layer 3 and 0 on layer 2; false cells get 0x81
                        // and 1.
                        tileLayers[currentColumn][3][tileX][tileY] = (short) (walkable ? 0x80 : 0x81);
                        tileLayers[currentColumn][2][tileX][tileY] = (short) (walkable ? 0 : 1);
                    }
                }
            }

            // Column 0 keeps its parsed records, and columns 1 to 3 get empty record arrays.
            short[][][] stageScripting = shadowLayers;
            shadowLayers = new short[4][0][0];
            shadowLayers[0] = stageScripting[0];
        }

        // Map 215 sets x 6 to 22, y 13 to 25 of column 0 to 0x80 and 0, the reverse of
        // markRegion's pair; the loop visits every cell but writes only inside that rectangle.
        if (mapId == 215) {
            for (int tileY = 0; tileY < height; tileY++) {
                for (int tileX = 0; tileX < width; tileX++) {
                    if (tileX > 5 && tileX < 23) {
                        if (tileY > 12 && tileY < 26) {
                            tileLayers[0][3][tileX][tileY] = 0x80;
                            tileLayers[0][2][tileX][tileY] = 0;
                        }
                    }
                }
            }
        }

        // Map 392 does the same for x 10 to 17, y 26 to 29; a second 392 block further down runs
        // after this one.
        if (mapId == 392) {
            for (int tileY = 0; tileY < height; tileY++) {
                for (int tileX = 0; tileX < width; tileX++) {
                    if (tileX > 9 && tileX < 18) {
                        if (tileY > 25 && tileY < 30) {
                            tileLayers[0][3][tileX][tileY] = 0x80;
                            tileLayers[0][2][tileX][tileY] = 0;
                        }
                    }
                }
            }
        }
        // Map 393 uses x 10 to 17, y 18 to 21.
        if (mapId == 393) {
            for (int tileY = 0; tileY < height; tileY++) {
                for (int tileX = 0; tileX < width; tileX++) {
                    if (tileX > 9 && tileX < 18) {
                        if (tileY > 17 && tileY < 22) {
                            tileLayers[0][3][tileX][tileY] = 0x80;
                            tileLayers[0][2][tileX][tileY] = 0;
                        }
                    }
                }
            }
        }
        // Map 394 uses two rectangles: x 14 to 21, y 1 to 4, and x 15 to 22, y 10 to 13.
        if (mapId == 394) {
            for (int tileY = 0; tileY < height; tileY++) {
                for (int tileX = 0; tileX < width; tileX++) {
                    if (tileX > 13 && tileX < 22 && tileY > 0 && tileY < 5
                    || tileX > 14 && tileX < 23 && tileY > 9 && tileY < 14) {
                        tileLayers[0][3][tileX][tileY] = 0x80;
                        tileLayers[0][2][tileX][tileY] = 0;
                    }
                }
            }
        }
        // Map 395 uses three rectangles: x 0 to 7 and x 12 to 19 on y 4 to 7, and x 12 to 19 on y
        // 12 to 15.
        if (mapId == 395) {
            for (int tileY = 0; tileY < height; tileY++) {
                for (int tileX = 0; tileX < width; tileX++) {
                    if (tileX > -1 && tileX < 8 && tileY > 3 && tileY < 8
                            || tileX > 11 && tileX < 20 && tileY > 3 && tileY < 8
                            || tileX > 11 && tileX < 20 && tileY > 11 && tileY < 16) {
                        tileLayers[0][3][tileX][tileY] = 0x80;
                        tileLayers[0][2][tileX][tileY] = 0;
                    }
                }
            }
        }
        // Map 533 writes 0x81 and 1 along an outline: rows y 3 and 12 for x 4 to 18, and columns x
        // 3 and 19 for y 4 to 11, so the four corners keep their loaded values.
        if (mapId == 533) {
            for (int tileY = 0; tileY < height; tileY++) {
                for (int tileX = 0; tileX < width; tileX++) {
                    if (tileX > 3 && tileX < 19 && (tileY == 3 || tileY == 12)
                            || (tileX == 3 || tileX == 19) && tileY > 3 && tileY < 12) {
                        tileLayers[0][3][tileX][tileY] = (short) 0x81;
                        tileLayers[0][2][tileX][tileY] = (short) 1;
                    }
                }
            }
        }

        // A three-by-three grid of 6-by-5 blocks, starting at x and y values of 9, 17 and 25.
        if (mapId == 232) {
            for (int tileRow = 0; tileRow < 3; tileRow++) {
                for (int tileColumn = 0; tileColumn < 3; tileColumn++) {
                    markRegion(tileColumn * 8 + 9, tileRow * 8 + 9, 6, 5);
                }
            }
        }

        // Five 6-by-5 blocks at x 1 or 9 and y 9, 17 or 25, skipping x 9 at y 9; then four 2-by-2
        // blocks at x 48 and y 16, 20, 24 and 28, with each start reduced modulo the map size by
        // markRegion.
        if (mapId == 233) {
            for (int tileRow = 0; tileRow < 3; tileRow++) {
                for (int tileColumn = 0; tileColumn < 2; tileColumn++) {
                    if (tileColumn == 1 && tileRow == 0) continue;
                    markRegion(tileColumn * 8 + 1, tileRow * 8 + 9, 6, 5);
                }
            }
            markRegion(6 * 8, 2 * 8, 2, 2);
            markRegion(6 * 8, 2 * 8 + 4, 2, 2);
            markRegion(6 * 8, 3 * 8, 2, 2);
            markRegion(6 * 8, 3 * 8 + 4, 2, 2);
        }

        // The coordinates are plain sums, for example 4 * 8 + 1 is 33, and markRegion wraps each
        // start.
        if (mapId == 234) {
            markRegion(9, 4 * 8 + 1, 5, 4);
            markRegion(9, 5 * 8 + 1, 5, 4);
            markRegion(10 + 7, 5 * 8 + 1, 5, 4);
            markRegion(3 * 8 + 2, 5 * 8 + 2, 4, 3);
            markRegion(2 * 8 + 5, 4 * 8, 11, 6);
            markRegion(2 * 8, 6 * 8, 2, 2);
            markRegion(2 * 8 + 4, 6 * 8, 2, 2);
            markRegion(3 * 8, 6 * 8, 2, 2);
            markRegion(3 * 8 + 4, 6 * 8, 2, 2);
        }

        // After the marks, cell (11, 4) is reset to 0 on both layer 3 and layer 2.
        if (mapId == 235) {
            markRegion(0, 0, 2, 6);
            markRegion(4 * 8 + 1, 5 * 8 + 1, 5, 4);
            markRegion(5 * 8 + 2, 5 * 8 + 2, 4, 3);
            markRegion(4 * 8 + 5 * (0), 6 * 8, 2, 2);
            markRegion(4 * 8 + 4, 6 * 8, 2, 2);
            markRegion(4 * 8 + 8, 6 * 8, 2, 2);
            markRegion(5 * 8 + 4, 6 * 8, 2, 2);
            tileLayers[0][3][11][4] = 0;
            tileLayers[0][2][11][4] = 0;
        }

        // Marks a three-wide shape with full columns at x 42 and 44 and only the top cell at x 43;
        // the two cells below that top cell are cleared on layer 3 by clearTile, which takes
        // coordinates already inside the map.
        if (mapId == 337) {
            markRegion(42, 56, 1, 1);
            markRegion(42, 57, 1, 1);
            markRegion(42, 58, 1, 1);
            markRegion(43, 56, 1, 1);
            clearTile(11, 25);
            clearTile(11, 26);
            markRegion(44, 56, 1, 1);
            markRegion(44, 57, 1, 1);
            markRegion(44, 58, 1, 1);
        }
        // The second 392 block runs after the rectangle fill above and applies the same marked and
        // cleared shape at x 26 to 28.
        if (mapId == 392) {
            markRegion(26, 19, 1, 1);
            markRegion(26, 20, 1, 1);
            markRegion(26, 21, 1, 1);
            markRegion(27, 19, 1, 1);
            clearTile(27, 20);
            clearTile(27, 21);
            markRegion(28, 19, 1, 1);
            markRegion(28, 20, 1, 1);
            markRegion(28, 21, 1, 1);
        }
        // Map 2 uses the same shape; its large starts rely on markRegion's modulo reduction, while
        // the clearTile coordinates are given directly.
        if (mapId == 2) {
            markRegion(748, 730, 1, 1);
            markRegion(748, 731, 1, 1);
            markRegion(748, 732, 1, 1);
            markRegion(749, 730, 1, 1);
            clearTile(13, 27);
            clearTile(13, 28);
            markRegion(750, 730, 1, 1);
            markRegion(750, 731, 1, 1);
            markRegion(750, 732, 1, 1);
        }
        if (mapId == 281) {
            markRegion(12, 42, 1, 1);
            markRegion(12, 43, 1, 1);
            markRegion(12, 44, 1, 1);
            markRegion(13, 42, 1, 1);
            clearTile(13, 11);
            clearTile(13, 12);
            markRegion(14, 42, 1, 1);
            markRegion(14, 43, 1, 1);
            markRegion(14, 44, 1, 1);
        }
		
        // Maps 95 and 98 each collect their edits from the interleaved blocks below: 95 marks x
        // 714 to 716 on y 350 to 351 except (715, 351) and clears (11, 31), while 98 marks (714,
        // 352) and (716, 352) and clears (11, 0).
        if (mapId == 95) {
            markRegion(714, 350, 1, 1);
            markRegion(714, 351, 1, 1);
        }
		
        if (mapId == 98) {
            markRegion(714, 352, 1, 1);
        }
        if (mapId == 95) {
            markRegion(715, 350, 1, 1);
            clearTile(11, 31);
        }
        if (mapId == 98) {
            clearTile(11, 0);
        }
        if (mapId == 95) {
            markRegion(716, 350, 1, 1);
            markRegion(716, 351, 1, 1);
        }
        if (mapId == 98) {
            markRegion(716, 352, 1, 1);
        }
		
        // Maps 361, 7, 26, 422, 351, 32 and 451 below repeat the same three-column shape with
        // their own coordinates.
        if (mapId == 361) {
            markRegion(5, 2, 1, 1);
            markRegion(5, 3, 1, 1);
            markRegion(5, 4, 1, 1);
            markRegion(6, 2, 1, 1);
            clearTile(6, 3);
            clearTile(6, 4);
            markRegion(7, 2, 1, 1);
            markRegion(7, 3, 1, 1);
            markRegion(7, 4, 1, 1);
        }
        if (mapId == 7) {
            markRegion(764, 622, 1, 1);
            markRegion(764, 623, 1, 1);
            markRegion(764, 624, 1, 1);
            markRegion(765, 622, 1, 1);
            clearTile(29, 15);
            clearTile(29, 16);
            markRegion(766, 622, 1, 1);
            markRegion(766, 623, 1, 1);
            markRegion(766, 624, 1, 1);
        }
        if (mapId == 26) {
            markRegion(648, 713, 1, 1);
            markRegion(648, 714, 1, 1);
            markRegion(648, 715, 1, 1);
            markRegion(649, 713, 1, 1);
            clearTile(9, 10);
            clearTile(9, 11);
            markRegion(650, 713, 1, 1);
            markRegion(650, 714, 1, 1);
            markRegion(650, 715, 1, 1);
        }
        if (mapId == 422) {
            markRegion(19, 23, 1, 1);
            markRegion(19, 24, 1, 1);
            markRegion(19, 25, 1, 1);
            markRegion(20, 23, 1, 1);
            clearTile(20, 24);
            clearTile(20, 25);
            markRegion(21, 23, 1, 1);
            markRegion(21, 24, 1, 1);
            markRegion(21, 25, 1, 1);
        }
        if (mapId == 351) {
            markRegion(43, 35, 1, 1);
            markRegion(43, 36, 1, 1);
            markRegion(43, 37, 1, 1);
            markRegion(44, 35, 1, 1);
            clearTile(12, 4);
            clearTile(12, 5);
            markRegion(45, 35, 1, 1);
            markRegion(45, 36, 1, 1);
            markRegion(45, 37, 1, 1);
        }
        if (mapId == 32) {
            markRegion(413, 568, 1, 1);
            markRegion(413, 569, 1, 1);
            markRegion(413, 570, 1, 1);
            markRegion(414, 568, 1, 1);
            clearTile(30, 25);
            clearTile(30, 26);
            markRegion(415, 568, 1, 1);
            markRegion(415, 569, 1, 1);
            markRegion(415, 570, 1, 1);
        }
        if (mapId == 451) {
            markRegion(38, 61, 1, 1);
            markRegion(38, 62, 1, 1);
            markRegion(38, 63, 1, 1);
            markRegion(39, 61, 1, 1);
            clearTile(7, 30);
            clearTile(7, 31);
            markRegion(40, 61, 1, 1);
            markRegion(40, 62, 1, 1);
            markRegion(40, 63, 1, 1);
        }
    }

    /**
     * Returns the array itself, so writes by callers change this map.
     */
    public final short[][][][] getTileLayers() {
        return tileLayers;
    }

    /**
     * Writes 0x81 to layer 3 and 1 to layer 2 of column 0. Only the start is reduced modulo width
     * and height; the block then spans blockWidth cells along x and blockHeight cells along y from
     * that point and must fit inside the map. With width and height 32, markRegion(48, 16, 2, 2)
     * writes x 16 to 17, y 16 to 17.
     */
    public final void markRegion(int mapTileX, int mapTileY, int blockWidth, int blockHeight) {
        int startTileX = mapTileX % width;
        int startTileY = mapTileY % height;

        for (short currentX = 0; currentX < blockHeight; currentX++) {
            for (short currentY = 0; currentY < blockWidth; currentY++) {
                tileLayers[0][3][startTileX + currentY][startTileY + currentX] = (short) (0x81);
                tileLayers[0][2][startTileX + currentY][startTileY + currentX] = (short) (1);
            }
        }
    }

    /**
     * Writes only layer 3 of column 0 and, unlike markRegion, does no modulo reduction; layer 2
     * keeps its value.
     */
    public final void clearTile(int tileX, int tileY) {
        tileLayers[0][3][tileX][tileY] = (short) 0;
    }

}
