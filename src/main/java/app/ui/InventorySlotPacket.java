/*
 * Packet with type code 58 that writes one slot: the slot id as a short, the item's type id as an
 * int, its quality level as a byte, then each item state as a short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class InventorySlotPacket extends BasePacket {
    public final ItemStack item;
    public final short slotId;

    public InventorySlotPacket(short slotId, ItemStack item) {
        super(58);
        this.slotId = slotId;
        this.item = item;
    }

    @Override
    public final void write(ChannelContext context, ByteBuffer buffer) {
        buffer.putShort(this.slotId);
        buffer.putInt(this.item.type.id);
        buffer.put(this.item.quality.level);
        short[] states = this.item.states;

        // No count precedes the states, so their number cannot be read back from this payload
        // alone.
        for (int i = 0; i < states.length; ++i) {
            buffer.putShort(states[i]);
        }

    }
}
