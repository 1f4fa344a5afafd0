/*
 * Parses an entry table from a ByteBuffer; readHeader must run first to set entryCount, which
 * readBody then uses to read an id, type and flags per entry.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;
import java.nio.ByteBuffer;

public final class EntryTable extends Chunk
{
	public short entryCount;
	public final Array    entries = new Array();

	@Override
	public final void readHeader(ByteBuffer buffer, int... args)
	{
		this.entryCount                          = buffer.getShort();
		buffer.getShort();
		buffer.getShort();
		// Masking keeps the length unsigned: a raw short of -1 becomes 65535.
		this.length     = buffer.getShort() & 0xFFFF;
	}

	@Override
	public final void readBody(ByteBuffer buffer)
	{
		for (int i = 0; i < this.entryCount; i += 1)
		{
			final TableEntry entry;

			entry = new TableEntry();
			entry.id                   = buffer.getShort();
			entry.type                 = buffer.get();
			entry.flags = buffer.get();
			this.entries.add(entry);
		}
	}
}
