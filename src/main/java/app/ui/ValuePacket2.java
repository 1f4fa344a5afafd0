/*
 * Outgoing packet with id 29 that carries an int value and a flag byte.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ValuePacket2 extends BasePacket {
	public final int value;

	public final byte flag;

	public ValuePacket2(byte b, int i2) {
		super(29);
		this.value = i2;
		this.flag = b;
	}

	@Override
	public final void write(ChannelContext gameContext, ByteBuffer buffer) {
		// The int is written before the byte, and readers depend on this order.
		buffer.putInt(this.value);
		buffer.put(this.flag);
	}
}
