/*
 * Outgoing packet whose body is written entirely by the wrapped BattleSnapshot; construction
 * passes 63 to BasePacket.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PayloadMessage extends BasePacket {
    public final BattleSnapshot payload;

    public PayloadMessage(BattleSnapshot payload) {
        super(63);
        this.payload = payload;
    }

    @Override
    public final void write(ChannelContext channelContext, ByteBuffer buffer) {
        this.payload.writeTo(buffer);
    }

}
