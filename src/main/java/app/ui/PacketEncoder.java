/*
 * Packet constructed with 73 whose write puts nothing into the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PacketEncoder extends BasePacket {

	public PacketEncoder() {super(73);}

	@Override
	public void write(ChannelContext channel,ByteBuffer buffer) {
	}
}
