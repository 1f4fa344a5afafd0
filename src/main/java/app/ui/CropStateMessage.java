/*
 * Carries one crop update read from a packet buffer and writes it into Game.crops; readPayload
 * must run before apply, because apply uses the fields that readPayload fills.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class CropStateMessage extends BasePacketTask {
    public short cropId;
    public byte growth;
    public boolean harvested;

    public CropStateMessage(ChannelContext channelContext, ByteBuffer buffer) {
        super(channelContext, buffer);
    }

    @Override
    public final void readPayload() {
        // growth and harvested are read only when cropId is positive; otherwise they keep 0 and
        // false, and only the short is consumed. harvested is true only for a byte equal to 1.
        if ((this.cropId = this.buffer.getShort()) > 0) {
            this.growth = this.buffer.get();
            this.harvested = this.buffer.get() == 1;
        }

    }

    @Override
    public final void apply() {
        Game.crops.update(this.cropId, this.growth, this.harvested);
    }
}
