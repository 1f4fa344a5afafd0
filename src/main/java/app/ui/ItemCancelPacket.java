/*
 * Parses a packet holding a short target id. When applied, it sets maxSteps to -1 on every Npc
 * whose respawnTime equals that id.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Collection;

public final class ItemCancelPacket extends BasePacketTask {
    public short targetId;

    public ItemCancelPacket(ChannelContext channelContext, ByteBuffer byteBuffer) {
        super(channelContext, byteBuffer);
    }

    @Override
    public final void readPayload() {
        // One leading byte is skipped before the id.
        this.buffer.get();
        this.targetId = this.buffer.getShort();
    }

    @Override
    public final void apply() {
        EntityManager entityManager = getGameState().entityManager;
        // With no entity manager the packet has no effect; only Npc entries are checked.
        if (entityManager != null) {
            short s = this.targetId;
            for (Entity entity : (Collection<Entity>) entityManager.entries.values()) {
                if (entity instanceof Npc) {
                    Npc npc = (Npc) entity;
                    if (npc.respawnTime == s) {
                        npc.maxSteps = -1;
                    }
                }
            }
        }
    }
}
