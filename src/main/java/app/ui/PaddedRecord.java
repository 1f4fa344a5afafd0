/*
 * Reads one byte, skips three padding bytes and reads an int, keeping none of the values.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PaddedRecord extends BaseRecord {
	@Override
	public final void readFrom(ByteBuffer buf) {
		buf.get();
		buf.position(buf.position() + 3);
		buf.getInt();
	}
}
