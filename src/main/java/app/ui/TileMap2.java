/*
 * Parses one map's binary record into per-layer tile and flag grids, then applies hard-coded
 * corrections for particular maps. The constructor picks the header size from the source's
 * version. load() then reads section sizes from the buffer returned by ResourceLoader, reads a
 * width-by-height grid of 16-bit cells, and builds a TileRules from the section at dataOffset. It
 * splits each cell into a tile-id plane and a flag plane for every rule layer. Edits keyed on
 * version and mapId then adjust rules, tiles and flags, partly through applyVersionFixes and
 * applyLevelFixes. load() runs its body once per instance, and getTileLayers returns null until it
 * has run on an instance built from a source.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Instances are duplicated through the copy constructor below, which shares the arrays and the
 * rules object with the original instead of duplicating them.
 */
public class TileMap2 extends MapBase implements Cloneable {

    /**
     * Indexed [layer][plane][first][second]. Plane 0 holds tile ids taken from the low byte of
     * each cell, and plane 1 holds the flag from the high byte. load() sizes the last two
     * dimensions as width by height.
     */
    public short[][][][] tileLayers;
    /**
     * Bytes from the record start to the prefix section. It is 20 by default and 16 when the
     * source reports version 3, and it is used only when load() computes tileOffset.
     */
    public int headerSize;
    /**
     * Absolute buffer position where TileRules starts reading. For non-version-3 data it already
     * includes the extra header block skipped in load().
     */
    public int dataOffset;
    /**
     * Integer division of entriesSize by 48, so a 500-byte section gives 10 and the remaining 20
     * bytes are not counted.
     */
    public int entryCount;
    /**
     * Same object as the local rules in load(). Its layer count decides how many tile layers are
     * built and which layer wins each replacement test.
     */
    public TileRules layerRules;
    /**
     * Guards load(). It is set before any byte is read, so it stays true even if parsing throws
     * partway through.
     */
    public boolean loaded;

    public TileMap2(ByteSource source, short mapId, FileSource file) {
        super(source, mapId, file);
        headerSize = 20;
        entryCount = 0;
        loaded = false;
        // headerSize follows the version reported by the source, whereas load() branches on
        // VersionReader.getVersion(). The two versions are read independently of each other.
        if (source.getVersion() == 3) {
            headerSize = 16;
        }
        // Fixed 32 by 32 grid. load() reads exactly width*height cells, which is 1024 cells (2048
        // bytes) with these values.
        this.width = 32;
        this.height = 32;
    }

    /**
     * Copies every field from other. tileLayers and layerRules are reference assignments, so the
     * copy and the original share the same arrays and the same TileRules, and a write through one
     * is seen by the other.
     */
    public TileMap2(TileMap2 other) {
        super(other);
        // These defaults are overwritten a few lines below by the values copied from other.
        headerSize = 20;
        entryCount = 0;
        loaded = false;
        tileLayers = other.tileLayers;
        width = other.width;
        height = other.height;
        headerSize = other.headerSize;
        dataOffset = other.dataOffset;
        layerRules = other.layerRules;
        // Copying loaded means that calling load() on a copy of an already loaded map returns at
        // once instead of parsing again.
        loaded = other.loaded;
        entryCount = other.entryCount;
    }

    @Override
    public final void load() {
        // Every call after the first returns here, including calls after a first attempt that
        // threw before finishing.
        if (loaded) {
            return;
        }
        loaded = true;
        // Parsing starts at the buffer's current position, so the caller must leave the shared
        // buffer positioned at the start of this map's record.
        ByteBuffer buffer = ResourceLoader.getBuffer();
        byte version = VersionReader.getVersion();
        int start = buffer.position();
        // The header holds three section sizes in bytes, then one int that is read and discarded.
        int prefixSize = buffer.getInt();
        int entriesSize = buffer.getInt();
        int suffixSize = buffer.getInt();
        buffer.getInt();
        // 52 is only a default. extraSize is used only for non-version-3 data, and that branch
        // replaces it with the value read from the header.
        short extraSize = 52;
        if (version != 3) {
            // One short is skipped before the extra-block size is read.
            buffer.getShort();
            extraSize = buffer.getShort();
        }
        // With start 0, headerSize 20 and prefixSize 100, tileOffset is 120. entriesSize 480 then
        // gives attrOffset 600, and suffixSize 40 gives dataOffset 640.
        tileOffset = start + headerSize + prefixSize;
        attrOffset = tileOffset + entriesSize;
        dataOffset = attrOffset + suffixSize;
        // Continuing the example, 480 / 48 gives 10 entries.
        entryCount = entriesSize / 48;
        if (version != 3) {
            // For non-version-3 data the extra block is skipped in the stream and all three
            // offsets shift by its size. With extraSize 52, the example offsets become 172, 652
            // and 692.
            buffer.position(buffer.position() + extraSize);
            attrOffset += extraSize;
            tileOffset += extraSize;
            dataOffset += extraSize;
        }
        // The grid is read from the stream position right after the header rather than by seeking
        // to tileOffset. Rows are the outer loop and columns the inner loop, but each cell is
        // stored as tiles[x][y].
        short[][] tiles = new short[width][height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                tiles[x][y] = buffer.getShort();
            }
        }
        // Seeks to dataOffset so TileRules always reads the rules section, wherever the grid read
        // left the buffer.
        buffer.position(dataOffset);
        TileRules rules = new TileRules(version, buffer, mapId);
        layerRules = rules;
        // Per-map rule patches for version 3, chosen by mapId. Every other map keeps the rules as
        // read.
        if (version == 3) {
            short mapId;
            if ((mapId = this.mapId) != 28) {
                if (mapId != 171) {
                    if (mapId != 188) {
                        if (mapId == 235) {
                            rules.patchMap235();
                        }
                    } else {
                        rules.patchMap188();
                    }
                } else {
                    rules.patchMap171();
                }
            } else {
                rules.patchMap28();
            }
        } else if (version == 4) {
            // Version 4 patches. Where a case writes through both rules and layerRules, both names
            // refer to the same TileRules, so both writes land in one object.
            switch (mapId) {
                case 17 ->
                    rules.setValue(27, 28, 5.0F);
                case 81 ->
                    rules.patchMap81();
                case 84 ->
                    rules.setValue(0, 22, 3.0F);
                case 141 ->
                    rules.setValue(18, 14, 0.5F);
                case 237 ->
                    rules.patchMap237();
                case 254 ->
                    rules.patchMap254();
                case 261 ->
                    rules.patchMap261();
                case 360 -> {
                    rules.setValue(6, 2, 1.0F);
                    layerRules.setValue(8, 2, 1.0F);
                }
                case 397 ->
                    rules.setValue(4, 8, 1.0F);
                case 404 ->
                    rules.setValue(7, 11, 1.0F);
                case 414 ->
                    rules.setValue(6, 2, 1.0F);
                case 429 ->
                    rules.setValue(6, 27, 1.0F);
                case 481 ->
                    rules.patchMap481();
                case 523 ->
                    rules.patchMap523();
                case 529 ->
                    rules.setValue(2, 10, 3.0F);
                case 558 ->
                    rules.setValue(31, 13, 0.0F);
                case 583 -> {
                    rules.setValue(18, 1, 7.0F);
                    layerRules.setValue(2, 1, 7.0F);
                }
                case 584 -> {
                    rules.setValue(6, 5, 7.5F);
                    layerRules.setValue(7, 5, 7.5F);
                }
                case 604 ->
                    rules.setValue(18, 1, 1.0F);
                case 608 ->
                    rules.patchMap608();
                case 611 ->
                    rules.setValue(11, 18, 2.0F);
                case 625 -> {
                    rules.setValue(0, 25, 2.0F);
                    layerRules.setValue(18, 26, 1.0F);
                }
            }
        }
        // One entry per rule layer, each holding a tile plane and a flag plane. If getLayerCount()
        // returns 0 the array is empty, and the per-map edits below that index layer 0 would throw
        // for their maps.
        tileLayers = new short[layerRules.getLayerCount()][2][width][height];
        for (int layer = 0; layer < layerRules.getLayerCount(); layer++) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Every layer starts from the same raw cell; only the replacement below makes
                    // the layers differ.
                    short raw = tiles[x][y];
                    // Splits the cell into a low-byte tile id and a high-byte flag. Raw 0x8075
                    // gives tile 117 and flag 128, because the mask after the shift drops the sign
                    // bits of the negative short.
                    short tile = (short)(raw & 0xff);
                    short flag = (short)(raw >> 8 & 0xff);

                    // With several layers, some tile ids are replaced depending on
                    // whether this layer has the highest value at the cell.
                    if (layerRules.getLayerCount() > 1) {
                        // Each case first finds the layer with the highest getLayerValue at (x,
                        // y). The comparison is strict, so a tie goes to the lowest layer index,
                        // and if every value is -999 or lower, layer 0 is chosen.
                        switch (tile) {
                            default:
                                break;
                            // Tile 117 stays on the winning layer and becomes 168 on the others.
                            // With values 1.0, 3.0 and 3.0, layer 1 wins, so layers 0 and 2 get
                            // 168.
                            case 117:
                                {
                                    int bestLayer = 0;
                                    float bestValue = -999F;
                                    for (int candidate = 0; candidate < layerRules.getLayerCount(); candidate++) {
                                        float value = layerRules.getLayerValue(candidate, x, y);
                                        if (value > bestValue) {
                                            bestValue = value;
                                            bestLayer = candidate;
                                        }
                                    }

                                    if (layer != bestLayer) {
                                        tile = 168;
                                    }
                                    break;
                                }

                            // Tiles 122 and 118 stay on the winning layer and become 0 on every
                            // other layer.
                            case 122: // 'z'
                            case 118: // 'v'
                                {
                                    int bestLayer = 0;
                                    float bestValue = -999F;
                                    for (int candidate = 0; candidate < layerRules.getLayerCount(); candidate++) {
                                        float value = layerRules.getLayerValue(candidate, x, y);
                                        if (value > bestValue) {
                                            bestValue = value;
                                            bestLayer = candidate;
                                        }
                                    }

                                    if (layer != bestLayer) {
                                        tile = 0;
                                    }
                                    break;
                                }

                            // Tile 114 stays on the winning layer and becomes 8 elsewhere.
                            case 114: // 'r'
                                {
                                    int bestLayer = 0;
                                    float bestValue = -999F;
                                    for (int candidate = 0; candidate < layerRules.getLayerCount(); candidate++) {
                                        float value = layerRules.getLayerValue(candidate, x, y);
                                        if (value > bestValue) {
                                            bestValue = value;
                                            bestLayer = candidate;
                                        }
                                    }

                                    if (layer != bestLayer) {
                                        tile = 8;
                                    }
                                    break;
                                }

                            // Tiles 115 and 124 stay on the winning layer and become 21 elsewhere.
                            case 115: // 's'
                            case 124: // '|'
                                {
                                    int bestLayer = 0;
                                    float bestValue = -999F;
                                    for (int candidate = 0; candidate < layerRules.getLayerCount(); candidate++) {
                                        float value = layerRules.getLayerValue(candidate, x, y);
                                        if (value > bestValue) {
                                            bestValue = value;
                                            bestLayer = candidate;
                                        }
                                    }

                                    if (layer != bestLayer) {
                                        tile = 21;
                                    }
                                    break;
                                }

                            // Tile 125 stays on the winning layer and becomes 33 elsewhere.
                            case 125: // '}'
                                {
                                    int bestLayer = 0;
                                    float bestValue = -999F;
                                    for (int candidate = 0; candidate < layerRules.getLayerCount(); candidate++) {
                                        float value = layerRules.getLayerValue(candidate, x, y);
                                        if (value > bestValue) {
                                            bestValue = value;
                                            bestLayer = candidate;
                                        }
                                    }

                                    if (layer != bestLayer) {
                                        tile = 33;
                                    }
                                    break;
                                }

                            // Unlike the other cases, tile 34 is replaced on every layer: 21 on
                            // the winning layer and 8 on the rest. So with two or more layers, 34
                            // never reaches the tile plane.
                            case 34: // '"'
                                {
                                    int bestLayer = 0;
                                    float bestValue = -999F;
                                    for (int candidate = 0; candidate < layerRules.getLayerCount(); candidate++) {
                                        float value = layerRules.getLayerValue(candidate, x, y);
                                        if (value > bestValue) {
                                            bestValue = value;
                                            bestLayer = candidate;
                                        }
                                    }

                                    if (layer == bestLayer) {
                                        tile = 21;
                                    } else {
                                        tile = 8;
                                    }
                                    break;
                                }
                        }
                    }

                    // This check runs for every layer count and after the replacement. A version-4
                    // cell with tile 62 and flag 128 keeps its flag, but its tile id is cleared.
                    if (version == 4 && tile == 62 && flag == 128) {
                        tile = 0;
                    }
                    // Both planes are written at [x][y], the same orientation as tiles.
                    short[][][] layerTiles = tileLayers[layer];
                    layerTiles[0][x][y] = tile;
                    layerTiles[1][x][y] = flag;
                }
            }
        }

        // Version 3 goes to applyLevelFixes and version 4 to applyVersionFixes; any other version
        // gets neither. Both run only after the planes are filled, because they overwrite cells in
        // them.
        if (version != 3) {
            if (version == 4) {
                applyVersionFixes();
            }
        } else {
            applyLevelFixes();
        }

        // Each remaining block edits one map, on layer 0 only. Three flag cells at one first index
        // are set to -128. At the next first index, the start cell is set to -128 and the
        // following two cells go to LayoutUtil.alignVertically with 1.0 then 0.5. Three flag cells
        // at the index after that are set to -128.
        if (version == 3 && mapId == 435) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[16];
            row[10] = -128;
            row[11] = -128;
            row[12] = -128;
            plane[17][10] = -128;
            // This map also clears the tile ids of the two aligned cells, each one just before
            // alignVertically is called for that cell.
            planes[0][17][11] = 0;
            LayoutUtil.alignVertically(layerRules, 17, 11, 1.0F, 17, 11);
            tileLayers[0][0][17][12] = 0;
            LayoutUtil.alignVertically(layerRules, 17, 12, 0.5F, 17, 12);
            short[] nextRow = tileLayers[0][1][18];
            nextRow[10] = -128;
            nextRow[11] = -128;
            nextRow[12] = -128;
        }
        // Same pattern as map 435 at the same cells, but the tile ids at [17][11] and [17][12] are
        // left as read.
        if (version == 3 && mapId == 154) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[16];
            row[10] = -128;
            row[11] = -128;
            row[12] = -128;
            plane[17][10] = -128;
            LayoutUtil.alignVertically(layerRules, 17, 11, 1.0F, 17, 11);
            LayoutUtil.alignVertically(layerRules, 17, 12, 0.5F, 17, 12);
            short[] nextRow = tileLayers[0][1][18];
            nextRow[10] = -128;
            nextRow[11] = -128;
            nextRow[12] = -128;
        }
        // Same pattern with first index 11 to 13 and second index 16 to 18, including the cleared
        // tile ids.
        if (version == 3 && mapId == 150) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[11];
            row[16] = -128;
            row[17] = -128;
            row[18] = -128;
            plane[12][16] = -128;
            planes[0][12][17] = 0;
            LayoutUtil.alignVertically(layerRules, 12, 17, 1.0F, 12, 17);
            tileLayers[0][0][12][18] = 0;
            LayoutUtil.alignVertically(layerRules, 12, 18, 0.5F, 12, 18);
            short[] nextRow = tileLayers[0][1][13];
            nextRow[16] = -128;
            nextRow[17] = -128;
            nextRow[18] = -128;
        }
        // First index 20 to 22 and second index 8 to 10; tile ids are kept.
        if (version == 3 && mapId == 42) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[20];
            row[8] = -128;
            row[9] = -128;
            row[10] = -128;
            plane[21][8] = -128;
            LayoutUtil.alignVertically(layerRules, 21, 9, 1.0F, 21, 9);
            LayoutUtil.alignVertically(layerRules, 21, 10, 0.5F, 21, 10);
            short[] nextRow = tileLayers[0][1][22];
            nextRow[8] = -128;
            nextRow[9] = -128;
            nextRow[10] = -128;
        }
        // Only the three flag cells at first index 31, the last index of the default 32-cell grid.
        // Nothing follows because index 32 would be out of range.
        if (version == 3 && mapId == 90) {
            short[] row = tileLayers[0][1][31];
            row[2] = -128;
            row[3] = -128;
            row[4] = -128;
        }
        // Starts at first index 0 with the single flag cell and the two aligned cells, then the
        // full three cells at index 1. There is no index before 0 to edit.
        if (version == 3 && mapId == 91) {
            tileLayers[0][1][0][2] = -128;
            LayoutUtil.alignVertically(layerRules, 0, 3, 1.0F, 0, 3);
            LayoutUtil.alignVertically(layerRules, 0, 4, 0.5F, 0, 4);
            short[] row = tileLayers[0][1][1];
            row[2] = -128;
            row[3] = -128;
            row[4] = -128;
        }
        // First index 6 to 8 and second index 3 to 5, with the tile ids cleared.
        if (version == 3 && mapId == 643) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[6];
            row[3] = -128;
            row[4] = -128;
            row[5] = -128;
            plane[7][3] = -128;
            planes[0][7][4] = 0;
            LayoutUtil.alignVertically(layerRules, 7, 4, 1.0F, 7, 4);
            tileLayers[0][0][7][5] = 0;
            LayoutUtil.alignVertically(layerRules, 7, 5, 0.5F, 7, 5);
            short[] nextRow = tileLayers[0][1][8];
            nextRow[3] = -128;
            nextRow[4] = -128;
            nextRow[5] = -128;
        }
        // First index 6 to 8 and second index 13 to 15; tile ids are kept.
        if (version == 3 && mapId == 26) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[6];
            row[13] = -128;
            row[14] = -128;
            row[15] = -128;
            plane[7][13] = -128;
            LayoutUtil.alignVertically(layerRules, 7, 14, 1.0F, 7, 14);
            LayoutUtil.alignVertically(layerRules, 7, 15, 0.5F, 7, 15);
            short[] nextRow = tileLayers[0][1][8];
            nextRow[13] = -128;
            nextRow[14] = -128;
            nextRow[15] = -128;
        }
        // First index 17 to 19 and second index 12 to 14; tile ids are kept.
        if (version == 3 && mapId == 65) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[17];
            row[12] = -128;
            row[13] = -128;
            row[14] = -128;
            plane[18][12] = -128;
            LayoutUtil.alignVertically(layerRules, 18, 13, 1.0F, 18, 13);
            LayoutUtil.alignVertically(layerRules, 18, 14, 0.5F, 18, 14);
            short[] nextRow = tileLayers[0][1][19];
            nextRow[12] = -128;
            nextRow[13] = -128;
            nextRow[14] = -128;
        }
        // First index 5 to 7 and second index 26 to 28; tile ids are kept.
        if (version == 3 && mapId == 343) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[5];
            row[26] = -128;
            row[27] = -128;
            row[28] = -128;
            plane[6][26] = -128;
            LayoutUtil.alignVertically(layerRules, 6, 27, 1.0F, 6, 27);
            LayoutUtil.alignVertically(layerRules, 6, 28, 0.5F, 6, 28);
            short[] nextRow = tileLayers[0][1][7];
            nextRow[26] = -128;
            nextRow[27] = -128;
            nextRow[28] = -128;
        }
        // First index 15 to 17 and second index 3 to 5, with the tile ids cleared.
        if (version == 3 && mapId == 107) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[15];
            row[3] = -128;
            row[4] = -128;
            row[5] = -128;
            plane[16][3] = -128;
            planes[0][16][4] = 0;
            LayoutUtil.alignVertically(layerRules, 16, 4, 1.0F, 16, 4);
            tileLayers[0][0][16][5] = 0;
            LayoutUtil.alignVertically(layerRules, 16, 5, 0.5F, 16, 5);
            short[] nextRow = tileLayers[0][1][17];
            nextRow[3] = -128;
            nextRow[4] = -128;
            nextRow[5] = -128;
        }
        // First index 7 to 9 and second index 20 to 22; tile ids are kept.
        if (version == 3 && mapId == 13) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[7];
            row[20] = -128;
            row[21] = -128;
            row[22] = -128;
            plane[8][20] = -128;
            LayoutUtil.alignVertically(layerRules, 8, 21, 1.0F, 8, 21);
            LayoutUtil.alignVertically(layerRules, 8, 22, 0.5F, 8, 22);
            short[] nextRow = tileLayers[0][1][9];
            nextRow[20] = -128;
            nextRow[21] = -128;
            nextRow[22] = -128;
        }
        // First index 7 to 9 and second index 27 to 29; tile ids are kept.
        if (version == 3 && mapId == 163) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[7];
            row[27] = -128;
            row[28] = -128;
            row[29] = -128;
            plane[8][27] = -128;
            LayoutUtil.alignVertically(layerRules, 8, 28, 1.0F, 8, 28);
            LayoutUtil.alignVertically(layerRules, 8, 29, 0.5F, 8, 29);
            short[] nextRow = tileLayers[0][1][9];
            nextRow[27] = -128;
            nextRow[28] = -128;
            nextRow[29] = -128;
        }
        // Version 4 maps use the same pattern. Here the first index runs 16 to 18 and the second
        // 20 to 22, with the tile ids cleared.
        if (version == 4 && mapId == 607) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[16];
            row[20] = -128;
            row[21] = -128;
            row[22] = -128;
            plane[17][20] = -128;
            planes[0][17][21] = 0;
            LayoutUtil.alignVertically(layerRules, 17, 21, 1.0F, 17, 21);
            tileLayers[0][0][17][22] = 0;
            LayoutUtil.alignVertically(layerRules, 17, 22, 0.5F, 17, 22);
            short[] nextRow = tileLayers[0][1][18];
            nextRow[20] = -128;
            nextRow[21] = -128;
            nextRow[22] = -128;
        }
        // First index 19 to 21 and second index 10 to 12; tile ids are kept.
        if (version == 4 && mapId == 49) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[19];
            row[10] = -128;
            row[11] = -128;
            row[12] = -128;
            plane[20][10] = -128;
            LayoutUtil.alignVertically(layerRules, 20, 11, 1.0F, 20, 11);
            LayoutUtil.alignVertically(layerRules, 20, 12, 0.5F, 20, 12);
            short[] nextRow = tileLayers[0][1][21];
            nextRow[10] = -128;
            nextRow[11] = -128;
            nextRow[12] = -128;
        }
        // First index 18 to 20 and second index 3 to 5; tile ids are kept.
        if (version == 4 && mapId == 56) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[18];
            row[3] = -128;
            row[4] = -128;
            row[5] = -128;
            plane[19][3] = -128;
            LayoutUtil.alignVertically(layerRules, 19, 4, 1.0F, 19, 4);
            LayoutUtil.alignVertically(layerRules, 19, 5, 0.5F, 19, 5);
            short[] nextRow = tileLayers[0][1][20];
            nextRow[3] = -128;
            nextRow[4] = -128;
            nextRow[5] = -128;
        }
        // First index 14 to 16 and second index 8 to 10; tile ids are kept.
        if (version == 4 && mapId == 76) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[14];
            row[8] = -128;
            row[9] = -128;
            row[10] = -128;
            plane[15][8] = -128;
            LayoutUtil.alignVertically(layerRules, 15, 9, 1.0F, 15, 9);
            LayoutUtil.alignVertically(layerRules, 15, 10, 0.5F, 15, 10);
            short[] nextRow = tileLayers[0][1][16];
            nextRow[8] = -128;
            nextRow[9] = -128;
            nextRow[10] = -128;
        }
        // First index 27 to 29 and second index 26 to 28; tile ids are kept.
        if (version == 4 && mapId == 45) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[27];
            row[26] = -128;
            row[27] = -128;
            row[28] = -128;
            plane[28][26] = -128;
            LayoutUtil.alignVertically(layerRules, 28, 27, 1.0F, 28, 27);
            LayoutUtil.alignVertically(layerRules, 28, 28, 0.5F, 28, 28);
            short[] nextRow = tileLayers[0][1][29];
            nextRow[26] = -128;
            nextRow[27] = -128;
            nextRow[28] = -128;
        }
        // First index 16 to 18 and second index 15 to 17; tile ids are kept.
        if (version == 4 && mapId == 618) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[16];
            row[15] = -128;
            row[16] = -128;
            row[17] = -128;
            plane[17][15] = -128;
            LayoutUtil.alignVertically(layerRules, 17, 16, 1.0F, 17, 16);
            LayoutUtil.alignVertically(layerRules, 17, 17, 0.5F, 17, 17);
            short[] nextRow = tileLayers[0][1][18];
            nextRow[15] = -128;
            nextRow[16] = -128;
            nextRow[17] = -128;
        }
        // First index 25 to 27 and second index 7 to 9, with the tile ids cleared.
        if (version == 4 && mapId == 596) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[25];
            row[7] = -128;
            row[8] = -128;
            row[9] = -128;
            plane[26][7] = -128;
            planes[0][26][8] = 0;
            LayoutUtil.alignVertically(layerRules, 26, 8, 1.0F, 26, 8);
            tileLayers[0][0][26][9] = 0;
            LayoutUtil.alignVertically(layerRules, 26, 9, 0.5F, 26, 9);
            short[] nextRow = tileLayers[0][1][27];
            nextRow[7] = -128;
            nextRow[8] = -128;
            nextRow[9] = -128;
        }
        // Like map 90 but at second index 17 to 19: only the three flag cells at first index 31.
        if (version == 4 && mapId == 102) {
            short[] row = tileLayers[0][1][31];
            row[17] = -128;
            row[18] = -128;
            row[19] = -128;
        }
        // Like map 91 but at second index 17 to 19, starting from first index 0.
        if (version == 4 && mapId == 103) {
            tileLayers[0][1][0][17] = -128;
            LayoutUtil.alignVertically(layerRules, 0, 18, 1.0F, 0, 18);
            LayoutUtil.alignVertically(layerRules, 0, 19, 0.5F, 0, 19);
            short[] row = tileLayers[0][1][1];
            row[17] = -128;
            row[18] = -128;
            row[19] = -128;
        }
        // First index 23 to 25 and second index 19 to 21; tile ids are kept.
        if (version == 4 && mapId == 110) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[23];
            row[19] = -128;
            row[20] = -128;
            row[21] = -128;
            plane[24][19] = -128;
            LayoutUtil.alignVertically(layerRules, 24, 20, 1.0F, 24, 20);
            LayoutUtil.alignVertically(layerRules, 24, 21, 0.5F, 24, 21);
            short[] nextRow = tileLayers[0][1][25];
            nextRow[19] = -128;
            nextRow[20] = -128;
            nextRow[21] = -128;
        }
        // First index 5 to 7 and second index 10 to 12, with the tile ids cleared.
        if (version == 4 && mapId == 505) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[5];
            row[10] = -128;
            row[11] = -128;
            row[12] = -128;
            plane[6][10] = -128;
            planes[0][6][11] = 0;
            LayoutUtil.alignVertically(layerRules, 6, 11, 1.0F, 6, 11);
            tileLayers[0][0][6][12] = 0;
            LayoutUtil.alignVertically(layerRules, 6, 12, 0.5F, 6, 12);
            short[] nextRow = tileLayers[0][1][7];
            nextRow[10] = -128;
            nextRow[11] = -128;
            nextRow[12] = -128;
        }
        // Stops after the aligned cells at first index 31, because a 32-wide grid has no index 32
        // for the closing row.
        if (version == 4 && mapId == 113) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[30];
            row[20] = -128;
            row[21] = -128;
            row[22] = -128;
            plane[31][20] = -128;
            LayoutUtil.alignVertically(layerRules, 31, 21, 1.0F, 31, 21);
            LayoutUtil.alignVertically(layerRules, 31, 22, 0.5F, 31, 22);
        }
        // Only the three flag cells at first index 0, second index 20 to 22.
        if (version == 4 && mapId == 112) {
            short[] row = tileLayers[0][1][0];
            row[20] = -128;
            row[21] = -128;
            row[22] = -128;
        }
        // First index 5 to 7 and second index 11 to 13; tile ids are kept.
        if (version == 4 && mapId == 27) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[5];
            row[11] = -128;
            row[12] = -128;
            row[13] = -128;
            plane[6][11] = -128;
            LayoutUtil.alignVertically(layerRules, 6, 12, 1.0F, 6, 12);
            LayoutUtil.alignVertically(layerRules, 6, 13, 0.5F, 6, 13);
            short[] nextRow = tileLayers[0][1][7];
            nextRow[11] = -128;
            nextRow[12] = -128;
            nextRow[13] = -128;
        }
        // First index 13 to 15 and second index 7 to 9; tile ids are kept.
        if (version == 4 && mapId == 31) {
            short[][] plane = tileLayers[0][1];
            short[] row = plane[13];
            row[7] = -128;
            row[8] = -128;
            row[9] = -128;
            plane[14][7] = -128;
            LayoutUtil.alignVertically(layerRules, 14, 8, 1.0F, 14, 8);
            LayoutUtil.alignVertically(layerRules, 14, 9, 0.5F, 14, 9);
            short[] nextRow = tileLayers[0][1][15];
            nextRow[7] = -128;
            nextRow[8] = -128;
            nextRow[9] = -128;
        }
        // Map 562 has two blocks and both run. This one covers first index 13 to 15; the next
        // covers 17 to 19, both at second index 11 to 13.
        if (version == 3 && mapId == 562) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[13];
            row[11] = -128;
            row[12] = -128;
            row[13] = -128;
            plane[14][11] = -128;
            planes[0][14][12] = 0;
            LayoutUtil.alignVertically(layerRules, 14, 12, 1.0F, 14, 12);
            tileLayers[0][0][14][13] = 0;
            LayoutUtil.alignVertically(layerRules, 14, 13, 0.5F, 14, 13);
            short[] nextRow = tileLayers[0][1][15];
            nextRow[11] = -128;
            nextRow[12] = -128;
            nextRow[13] = -128;
        }
        // Second edit for map 562, four positions further along the first index.
        if (version == 3 && mapId == 562) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[17];
            row[11] = -128;
            row[12] = -128;
            row[13] = -128;
            plane[18][11] = -128;
            planes[0][18][12] = 0;
            LayoutUtil.alignVertically(layerRules, 18, 12, 1.0F, 18, 12);
            tileLayers[0][0][18][13] = 0;
            LayoutUtil.alignVertically(layerRules, 18, 13, 0.5F, 18, 13);
            short[] nextRow = tileLayers[0][1][19];
            nextRow[11] = -128;
            nextRow[12] = -128;
            nextRow[13] = -128;
        }
        // First index 6 to 8 and second index 7 to 9, with the tile ids cleared.
        if (version == 3 && mapId == 666) {
            short[][][] planes = tileLayers[0];
            short[][] plane = planes[1];
            short[] row = plane[6];
            row[7] = -128;
            row[8] = -128;
            row[9] = -128;
            plane[7][7] = -128;
            planes[0][7][8] = 0;
            LayoutUtil.alignVertically(layerRules, 7, 8, 1.0F, 7, 8);
            tileLayers[0][0][7][9] = 0;
            LayoutUtil.alignVertically(layerRules, 7, 9, 0.5F, 7, 9);
            short[] nextRow = tileLayers[0][1][8];
            nextRow[7] = -128;
            nextRow[8] = -128;
            nextRow[9] = -128;
        }
    }

    /**
     * Returns the internal array itself. Callers that write into it change this map and any copy
     * made with the copy constructor.
     */
    public final short[][][][] getTileLayers() {
        return tileLayers;
    }

    /**
     * Called from load() only for version 4 data, after the planes are filled. For the three
     * listed maps it would throw if called while tileLayers is still null.
     */
    public final void applyVersionFixes() {
        short id = mapId;
        switch (id) {
            default:
                break;

            // Clears one tile id on layer 0; the flag at that cell is left.
            case 478:
                tileLayers[0][0][6][3] = 0;
                break;

            // Sets two flag cells on layer 0 to 128 and leaves their tile ids.
            case 493:
                short[][] plane = tileLayers[0][1];
                plane[3][10] = 128;
                plane[13][10] = 128;
                break;

            case 495:
                tileLayers[0][0][15][9] = 0;
                break;
        }
    }

    /**
     * Called from load() only for version 3 data, after the planes are filled.
     */
    public final void applyLevelFixes() {
        short id = mapId;
        switch (id) {
            default:
                break;

            // Changes only a rule value. The layer count and the replacement choices in load()
            // were already made from the rules, so they do not see this change.
            case 333:
                layerRules.setValue(2, 2, 0.0F);
                break;

            case 274:
                // Clears the tile id at [10][13] on every layer, however many there are.
                for (int layer = 0; layer < tileLayers.length; layer++) {
                    tileLayers[layer][0][10][13] = 0;
                }
                break;

            // Rebuilds the flag plane of layers 0 to 3 over a fixed 32 by 32 area, so it needs at
            // least four layers and does not read width or height. Each cell starts open, and
            // columns past 27 start closed. Per-layer tests then close or reopen cells, and later
            // tests win over earlier ones.
            case 225:
                for (int layer = 0; layer < 4; layer++) {
                    for (int y = 0; y < 32; y++) {
                        for (int x = 0; x < 32; x++) {
                            int open = 1;
                            if (x > 27) {
                                open = 0;
                            }

                            // Layer 0 closes border bands and a set of one-cell-wide lines. For
                            // example, x 5, y 10 is closed by x < 8, while x 27, y 10 matches no
                            // test and stays open.
                            if (layer == 0) {
                                if (y < 6
                                        || x < 8
                                        || (y > 26 && x < 21)
                                        || (y == 14 && x == 25)
                                        || (y == 18 && x == 25)
                                        || (y == 9 && x >= 8 && x <= 11)
                                        || (x == 11 && y >= 9 && y <= 26)
                                        || (y == 17 && x >= 11 && x <= 15)
                                        || (x == 18 && y >= 9 && y <= 19)
                                        || (y == 19 && x >= 18 && x <= 27)
                                        || (x == 20 && y >= 19 && y <= 23)
                                        || (y == 23 && x >= 20 && x <= 24)
                                        || (x == 24 && y >= 23 && y <= 27)
                                        || (y == 27 && x >= 20 && x <= 24)) {
                                    open = 0;
                                }
                            } else if (layer == 1) {
                                // Layer 1 closes the left columns, several bands and a set of
                                // lines. The following checks then close two single cells and
                                // reopen four cells.
                                if (x < 3
                                        || (y >= 1 && y <= 5 && x <= 19)
                                        || (y >= 6 && y <= 9 && x >= 12 && x <= 19)
                                        || (y >= 10 && y <= 19 && x >= 15 && x <= 27)
                                        || (y >= 20 && y <= 30 && x >= 24 && x <= 27)
                                        || (y == 9 && x >= 3 && x <= 14)
                                        || (y == 13 && x >= 6 && x <= 14)
                                        || (y == 17 && x >= 11 && x <= 14)
                                        || (y == 19 && x >= 6 && x <= 11)
                                        || (y == 22 && x >= 3 && x <= 16)
                                        || (y == 27 && x >= 6 && x <= 11)
                                        || (y == 7 && x >= 22 && x <= 27)
                                        || (y == 23 && x >= 20 && x <= 23)
                                        || (y == 27 && x >= 16 && x <= 23)
                                        || (x == 6 && y >= 13 && y <= 19)
                                        || (x == 6 && y >= 24 && y <= 27)
                                        || (x == 11 && y >= 13 && y <= 30)
                                        || (x == 16 && y >= 22 && y <= 28)
                                        || (x == 20 && y >= 20 && y <= 23)
                                        || (x == 22 && y >= 3 && y <= 7)) {
                                    open = 0;
                                }
                                if ((y == 7 && x == 9) || (y == 16 && x == 9)) {
                                    open = 0;
                                }
                                // Reopens four cells closed by the band y 10 to 19, x 15 to 27
                                // above, so x 22, y 10 ends open.
                                if (x == 22 && (y == 10 || y == 11 || y == 18 || y == 19)) {
                                    open = 1;
                                }
                            } else if (layer == 2) {
                                // Layer 2 closes both side margins and many blocks. For example, x
                                // 4, y 9 is first closed by the band y 9 to 15, x ≤ 5 and then
                                // reopened by the check two steps below.
                                if (x < 3
                                        || x > 27
                                        || (y >= 1 && y <= 5 && x >= 18 && x <= 23)
                                        || (y >= 6 && y <= 23 && x >= 11 && x <= 23)
                                        || (y >= 9 && y <= 15 && x <= 5)
                                        || (y >= 9 && y <= 13 && x >= 6 && x <= 10)
                                        || (y >= 18 && y <= 23 && x <= 5)
                                        || (y >= 20 && y <= 23 && x >= 6 && x <= 10)
                                        || (y >= 24 && y <= 30 && x >= 15 && x <= 23)
                                        || (y >= 8 && y <= 22 && x >= 24 && x <= 27)
                                        || (y == 3 && x >= 3 && x <= 11)
                                        || (y == 25 && x >= 7 && x <= 14)
                                        || (y == 27 && x >= 7 && x <= 14)
                                        || (y == 24 && x >= 24 && x <= 27)
                                        || (x == 7 && y >= 6 && y <= 8)
                                        || (x == 11 && y >= 1 && y <= 3)
                                        || (x == 7 && y >= 24 && y <= 30 && y != 26)) {
                                    open = 0;
                                }
                                if ((y == 7 && x == 9) || (y == 16 && x == 9)) {
                                    open = 0;
                                }
                                // These openings run last on layer 2, so they override every
                                // closing above, including the single cells at x 9.
                                if ((x == 4 && (y >= 9 && y <= 10 || y >= 14 && y <= 15))
                                        || (x == 4 && (y >= 18 && y <= 19 || y >= 22 && y <= 23))
                                        || (x == 12 && (y >= 6 && y <= 7 || y >= 22 && y <= 23))
                                        || (x == 26 && (y >= 8 && y <= 9 || y >= 21 && y <= 22))
                                        || (y == 2 && (x >= 18 && x <= 19 || x >= 22 && x <= 23))
                                        || (y == 26 && (x >= 15 && x <= 16 || x >= 22 && x <= 23))
                                        || (y == 29 && (x >= 15 && x <= 16 || x >= 22 && x <= 23))) {
                                    open = 1;
                                }
                            } else if (layer == 3) {
                                // Layer 3 starts closed, so only the listed regions open, whatever
                                // the column.
                                open = 0;
                                if ((y >= 15 && y <= 17 && x >= 3 && x <= 5)
                                        || (y >= 14 && y <= 18 && x >= 6 && x <= 10)
                                        || (y >= 1 && y <= 8 && x >= 8 && x <= 10)
                                        || (y >= 28 && y <= 30 && x >= 3 && x <= 5)
                                        || (y >= 1 && y <= 3 && x >= 25 && x <= 27)
                                        || (y >= 28 && y <= 30 && x >= 25 && x <= 27)
                                        || (y == 2 && (x >= 11 && x <= 12 || x >= 23 && x <= 24))
                                        || (y == 29 && (x >= 6 && x <= 7 || x >= 23 && x <= 24))
                                        || (x == 4 && (y >= 18 && y <= 19 || y >= 26 && y <= 27))
                                        || (x == 26 && (y >= 4 && y <= 5 || y >= 26 && y <= 27))) {
                                    open = 1;
                                }
                            }

                            // These planes are indexed [y][x], while load() writes them as [x][y].
                            short[][][] layerTiles = tileLayers[layer];
                            // Open cells get flag 0 and closed cells get 128.
                            short flag = open != 0 ? (short) 0 : (short) 128;
                            layerTiles[1][y][x] = flag;
                            // Every tile id on these four layers is cleared except layer 0 at y
                            // 16, x 27, which keeps the id read by load().
                            if (layer != 0 || y != 16 || x != 27) {
                                layerTiles[0][y][x] = 0;
                            }
                        }
                    }
                }
                break;
        }
    }
}
