/*
 * Reads an inventory update from its buffer and applies it to the client session's inventory.
 * readPayload must run before apply. It fills the slot, a primary/secondary flag, an item index
 * with its count and a count-prefixed list of headers. apply then writes the count and replaces
 * the item list of the matching side.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class InventoryUpdatePacket extends BasePacketTask {
    public byte	slot;
    public boolean	secondary;
    public short	itemIndex;
    public int		count;
    public Header[] items;

    public InventoryUpdatePacket(ChannelContext channelContext, ByteBuffer buffer) {
        super(channelContext, buffer);
    }

    @Override
    public final void readPayload() {
        this.slot		= this.buffer.get();
        // A count of exactly 1 selects the secondary side; any other value means primary.
        this.secondary	= this.readCount() == 1;
        this.itemIndex	= this.buffer.getShort();
        this.count		= this.buffer.getInt();
        this.items		= new Header[this.readCount()];

        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = this.readHeader();
        }

    }

    @Override
    public final void apply() {
        GameState2 gameState = this.getGameState();
        InventoryState inv;
        InventoryData inventory;
        if ((inv	= ((ClientGameState) gameState).session.core) != null
            && (inventory = inv.inventory) != null
            && inventory.slots[secondary ? 1 : 0] == slot) {
            inventory.itemCounts.setCount(this.itemIndex, this.count);
            if (items != null) {
                if (secondary) {
                    inventory.secondaryItems.setItems(items);
                } else {
                    inventory.primaryItems.setItems(items);
                }
            }
        }
    }
}
