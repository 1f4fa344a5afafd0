/*
 * Decodes a four-byte event payload (two enum bytes and a short) and forwards it to the running
 * game session. readPayload fills the fields that apply reads, so it must run first; with no
 * active session the event is dropped.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EventMessage extends BasePacketTask {

    public Geometry eventKind;
    public Category eventSource;
    public short eventParam;

    public EventMessage(ChannelContext context, ByteBuffer buffer) { super(context, buffer); }

    @Override
    public final void readPayload() {
        this.eventKind = Geometry.fromByte(this.buffer.get());
        this.eventSource = Category.fromByte(this.buffer.get());
        this.eventParam = this.buffer.getShort();
    }

    @Override
    public final void apply() {
        GameState state;
        if((state = Game.session) == null) {
            return;
        } else {
            state.onEvent(this.eventKind, this.eventSource, this.eventParam);
        }
    }
}
