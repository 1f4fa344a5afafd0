/*
 * Reads a zone update from the buffer and forwards it to Game.listener. A leading byte below 1
 * yields an empty ZoneData and leaves mode, category and kind unset. Otherwise the packet reads a
 * header, an expiry offset, a revision and a list of scored entries keyed by a short.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Comparator;

public final class ZonePacket extends BasePacketTask {

    public  byte mode;
    public  BattleType category;
    public  Profession kind;
    public  ZoneData zoneData;

    public ZonePacket(ChannelContext ctx, ByteBuffer buffer) {
        super(ctx, buffer);
    }

    @Override
    public final void readPayload() {
        int flag = buffer.get();
        if (flag < 1) {
            Comparator comparator = ScoredItem.ORDER_COMPARATOR;
            zoneData = new ZoneData(0);
            return;
        } else {
            mode = buffer.get();
            category = BattleType.fromCode(buffer.get());
            kind = Profession.fromCode(buffer.get());
            int n = buffer.getInt();
            Comparator comparator = ScoredItem.ORDER_COMPARATOR;
            zoneData = new ZoneData(n);
            long offset = buffer.getLong();
            // The offset is made absolute against the local clock, with 10000 ms added: an offset
            // of 5000 read at time T expires at T + 15000.
            zoneData.expiresAt = System.currentTimeMillis() + offset + 10000L;
            zoneData.revision = buffer.getInt();
            short count = buffer.getShort();
            for (int i = 0; i < count; ++i) {
                short key = buffer.getShort();
                ScoredItem entry = new ScoredItem(key, buffer.getInt(), buffer.getInt());
                // Only Profession.SPECIAL entries carry an extra priority byte, so the kind read
                // above sets each entry's byte length.
                if (kind == Profession.SPECIAL) {
                    entry.priority = buffer.get();
                }
                zoneData.entries.put(key, entry);
            }
        }
    }

    @Override
    public final void apply() {
        GameView view = Game.listener;
        // With no listener the update is dropped.
        if (view != null) {
            view.onZoneUpdated(mode, category, kind, zoneData);
        }
    }
}
