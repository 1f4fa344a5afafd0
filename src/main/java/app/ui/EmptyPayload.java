/*
 * Packet with no body: it passes 2 to BasePacket, and write leaves the buffer untouched.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyPayload extends BasePacket
{

	public EmptyPayload()
	{
		super( 2 );
	}

	@Override
	public void write( final ChannelContext context, final ByteBuffer buf )
	{
		// no payload
	}

}
