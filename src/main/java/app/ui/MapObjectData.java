/*
 * Holds one map object's level, stage, index, sound id and flags, decoded from a binary record.
 * The archive-based constructor reads a byte-swapped effect id, resolves the sound through the
 * effect registry, and follows an optional offset table into the archive data to build
 * sub-entries. The other constructor reads a shorter record that stores the sound id directly and
 * derives the level from the stage. getLabel turns level and flags into a string id.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class MapObjectData {

    public final byte level;

    public final int stage, index;
    public final short soundId;
    public final int flags;
    public final ArrayList subEntries = new ArrayList<>();

    /**
     * data must be positioned at the start of the record; lang supplies the level and reopens the
     * buffer that table offsets point into.
     */
    public MapObjectData(int stage, int index, ByteBuffer data, MapArchive lang) {
        level = lang.getLevel();
        this.stage = stage;
        this.index = index;
        int effectID = Endian.swap(data.getInt());
        EffectEntry effectData;
        // An effect id with no registry entry yields soundId -1.
        soundId = (effectData = EffectRegistry.getInstance().find(lang.getLevel(), effectID)) == null ? -1 : effectData.soundId;

        // fields not used here
        data.getInt();
        // A value of zero or less means the object has no entry table.
        int tableOffset = Endian.swap(data.getInt());
        data.getInt();
        data.getShort();
        data.getShort();

        // Masking gives 0..255, so a raw byte of 0xF0 becomes 240 instead of -16.
        flags = data.get() & 0xFF;
        // The parsed kinds are discarded, but each read still advances the record by one byte.
        TileKind.fromByte(data.get());
        LayerKind.fromByte(data.get());
        DirectionKind.fromByte(data.get());
        data.get();
        data.get();
        data.get();
        TriggerKind.fromByte(data.get());

        // table of typed entries, ended by a type below 1
        if (tableOffset > 0) {
            ByteBuffer tableData = lang.openData();
            tableData.position(tableOffset);
            byte entryType;
            // Each row is a type byte followed by a byte-swapped 4-byte offset, so 5 bytes per
            // row.
            while ((entryType = tableData.get()) >= 1) {
                int entryOffset = Endian.swap(tableData.getInt());
                // Types 2 and 4 point to a list of 8-byte items (short, short, int) closed by a
                // zero short, and each item adds one SubEntry; any other type adds a single
                // SubEntry.
                if (entryType == 2 || entryType == 4) {
                    ByteBuffer in = lang.openData();
                    in.position(entryOffset);
                    while (in.getShort() != 0) {
                        in.getShort();
                        in.getInt();
                        subEntries.add(new SubEntry());
                    }
                } else subEntries.add(new SubEntry());
            }
        }
    }

    public MapObjectData(int stage, int index, ByteBuffer data) {
        // Integer division, so stage 120 gives level 2.
        level = (byte) (stage / 50);
        this.stage = stage;
        this.index = index;

        // This layout stores the sound id as a plain short with no byte swap.
        soundId = data.getShort();
        data.getShort();
        data.getShort();
        flags = data.get() & 0xFF;
        TileKind.fromByte(data.get());
        LayerKind.fromByte(data.get());
        DirectionKind.fromByte(data.get());
        data.get();
        data.get();
        data.get();
        TriggerKind.fromByte(data.get());
    }

    public final String getLabel() {
        // Level 0 maps to 139912 + flags; other levels map to 140000 + level × 1000 + flags, so
        // level 2 with flags 7 gives 142007.
        return level == 0 ? Strings.get(139912 + (flags & 0xFF)) : Strings.get(140000 + (level * 1000) + (flags & 0xFF));
    }
}
