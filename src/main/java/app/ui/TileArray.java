/*
 * Reads tiles from a file source. Each 48-byte record becomes a Tile read in order from the source
 * buffer, stored at indexes 0 to count-1.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileArray extends TileStorage {
	
	public TileArray(World world,FileSource source) {
		ByteBuffer wrap = source.asBuffer();
		// 每个条目占48字节
		final int count = source.size/48;
		// Nine slots past count stay null, and trailing bytes short of a full record are not read:
		// a size of 100 gives 2 tiles.
		tiles = new Tile[9+count];
		for (short i=0;i<count;i++)
			tiles[i] = new Tile(i,world,wrap);
	}
}
