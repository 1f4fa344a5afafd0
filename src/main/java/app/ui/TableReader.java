/*
 * Decodes one packet describing a prize table from the buffer, then hands it to the current
 * screen's table handler. readPayload fills the fields in wire order and apply only forwards them,
 * so readPayload must run first; every read advances the shared buffer position, so one wrong size
 * shifts every later field.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TableReader extends BasePacketTask {

    public byte flags;
    public TableKind kind;
    public short width;
    public int length;
    public Prize[] entries;
    public IdValueTable extra;

    public TableReader(ChannelContext ctx, ByteBuffer buffer) {
        super(ctx, buffer);
    }

    @Override
    public final void readPayload() {
        this.flags = this.buffer.get();
        int kindId = this.readUnsignedByte();
        TableKind kind;
        if (kindId == 0) {
            kind = TableKind.PLAIN;
        } else if (kindId == 1) {
            kind = TableKind.MAPPED;
        } else if (kindId == 2) {
            kind = TableKind.EXTENDED;
        } else {
            kind = TableKind.PLAIN;
            // Ids outside 0..2 leave kind null, so none of the EXTENDED or MAPPED branches below
            // fire.
            kind = null;
        }

        this.kind = kind;
        this.width = this.buffer.getShort();
        this.length = this.buffer.getInt();
        int count = this.readUnsignedByte();
        this.entries = new Prize[count];

        for (int i = 0; i < this.entries.length; ++i) {
            TableKind entryKind;
            // Extended-ness comes from the table's kind, while the MAPPED and PLAIN checks below
            // use each entry's own kind.
            boolean isExtended = this.kind == TableKind.EXTENDED;
            int id = this.buffer.getInt();
            int entryKindId = this.readUnsignedByte();
            TableKind resolvedKind;
            if (entryKindId == 0) {
                resolvedKind = TableKind.PLAIN;
            } else if (entryKindId == 1) {
                resolvedKind = TableKind.MAPPED;
            } else if (entryKindId == 2) {
                resolvedKind = TableKind.EXTENDED;
            } else {
                resolvedKind = null;
            }

            entryKind = resolvedKind;
            Prize entry = new Prize(id, resolvedKind);
            // Every entry has 19 fixed bytes: id 4, kind 1, amount, chance and duration 4 each,
            // itemId 2; a MAPPED entry in an EXTENDED table adds 3 + 3 bytes, reaching 25.
            entry.amount = this.buffer.getInt();
            entry.chance = this.buffer.getInt();
            entry.duration = this.buffer.getInt();
            entry.itemId = this.buffer.getShort();
            if (isExtended) {
                entry.grade = this.buffer.get();
                entry.enhanceLevel = this.buffer.getShort();
            }
            if (isExtended || entryKind == TableKind.MAPPED) {
                entry.optionId = this.buffer.getShort();
                entry.optionLevel = this.buffer.get();
            }

            // Plain entries read one more byte; only the value 1 pulls in readData plus six bonus
            // shorts, which fill bonusIds from index 0.
            if (entryKind == TableKind.PLAIN) {
                int token = this.readUnsignedByte();
                if (token == 1) {
                    entry.extraData = this.readData();

                    for (byte j = 0; j < 6; ++j) {
                        short bonusId = this.buffer.getShort();
                        entry.bonusIds[j] = bonusId;
                    }
                }
            }

            this.entries[i] = entry;
        }

        // Only MAPPED tables end with an id/value list; for other kinds extra is left unassigned.
        if (this.kind == TableKind.MAPPED) {
            int extCount = this.readUnsignedByte();
            this.extra = new IdValueTable();

            for (int k = 0; k < extCount; ++k) {
                short extId = this.buffer.getShort();
                int extValue = this.buffer.getInt();
                // Pairs are read as id then value but passed to add with the value first.
                this.extra.add(extValue, extId);
            }
        }
    }

    @Override
    public final void apply() {
        GameState2 gameState = this.getGameState();
        byte flags = this.flags;
        TableKind kind = this.kind;
        short width = this.width;
        int length = this.length;
        Prize[] entries = this.entries;
        IdValueTable extra = this.extra;
        // With no screen or no handler, the decoded table is dropped without notice.
        if (((ClientState) gameState).ui.screen != null) {
            TableHandler listener = ((ClientState) gameState).ui.screen.handler;
            if (listener != null) {
                listener.onTableReceived(flags, kind, width, length, entries, extra);
            }
        }

    }
}
