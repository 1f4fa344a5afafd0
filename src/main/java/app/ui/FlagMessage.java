/*
 * Incoming message whose payload is one byte; readPayload must run before apply, which passes that
 * byte to the current session.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FlagMessage extends BasePacketTask {

    public FlagMessage(ChannelContext channelContext, ByteBuffer buffer) {
        super(channelContext, buffer);
    }

    public byte flag;

    @Override
    public void readPayload() {
        this.flag = this.buffer.get();
    }

    @Override
    public final void apply() {
        Session.current.applyFlag(this.flag);
    }
}
