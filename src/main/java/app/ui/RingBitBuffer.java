package app.ui;

public final class RingBitBuffer {
	public final int[] buffer = new int[32768];
	public int pending = 0, bitsRead = 0, readPos = 0;
	
	// Packs numBits entries into an int, first entry as the highest bit; wraps at the end of the buffer.
	public final int readBits(int numBits) {
		int bits = 0;
		bitsRead += numBits;
		// Reads that stay below the end index directly; a read that would reach it masks each
		// step.
		if ((readPos + numBits) < 32768) {
			while (numBits-- > 0)
				bits = (bits << 1) | (buffer[readPos++] != 0 ? 1 : 0);
		} else {
			while (numBits-- > 0) {
				bits = (bits << 1) | (buffer[readPos] != 0 ? 1 : 0);
				readPos = ((readPos + 1) & 32767);
			}
		}
		return bits;
	}

	public final int readBit() {
		++bitsRead;
		// Returns the raw entry, which is not reduced to 0 or 1 as readBits does.
		int bit = buffer[readPos];
		readPos = ((readPos + 1) & 32767);
		return bit;
	}
}
