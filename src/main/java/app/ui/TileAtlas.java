/*
 * Decodes 8x8 four-bit paletted tiles from a little-endian buffer. It reads count offsets starting
 * at offset, rotates that table right by shift places, then at each offset reads subtileCount
 * 32-byte tiles into tiles[j][entry].
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileAtlas {
	public final int paletteIndex;
	public final Pixmap[][] tiles;

	public TileAtlas(ByteBuffer buf, int offset, CellSlice palette, int count, int paletteIndex, int subtileCount, int shift) {
		this.tiles = new Pixmap[subtileCount][count];
		this.paletteIndex = paletteIndex;
		// duplicate shares content but keeps its own position, so the caller's buffer does not
		// move; the order is set explicitly because a duplicate starts big-endian.
		ByteBuffer order = buf.duplicate().order(ByteOrder.LITTLE_ENDIAN);
		ByteBuffer chunk = buf.duplicate().order(ByteOrder.LITTLE_ENDIAN);
		order.position(offset);
		byte[] micro = new byte[32];
		int[] offsets = new int[count];

		int subtile;
		int last;
		for(subtile = 0; subtile < count; ++subtile) {
			offsets[subtile] = IdUtil.toId(order.getInt());
		}

		// Each pass moves the last offset to the front; offsets [a,b,c] with shift 1 become
		// [c,a,b], and shift 2 gives [b,c,a].
		while(shift > 0) {
			subtile = offsets[count - 1];

			for(last = count - 1; last > 0; --last) {
				offsets[last] = offsets[last - 1];
			}

			offsets[0] = subtile;
			--shift;
		}

		for(subtile = 0; subtile < count; ++subtile) {
			chunk.position(offsets[subtile]);

			// The subtiles of one entry are read back to back, 32 bytes each, from that entry's
			// offset.
			for(int j = 0; j < subtileCount; ++j) {
				chunk.get(micro);
				Pixmap img = decodeTile(micro, palette);
				this.tiles[j][subtile] = img;
			}
		}

	}

	public static Pixmap decodeTile(byte[] buf, CellSlice palette) {
		Pixmap image = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
		int x = 0;
		int y = 0;

		// Each byte holds two pixels, low nibble on the left; index 0 is skipped, so only nonzero
		// indices are drawn.
		for(int i = 0; i < buf.length; ++i) {
			int z = buf[i] & 15;
			int w = buf[i] >> 4 & 15;
			if(z > 0) {
				int c = palette.colors[z];
				image.drawPixel(x, y, c);
			}

			if(w > 0) {
				int c = palette.colors[w];
				image.drawPixel(x + 1, y, c);
			}

			x += 2;
			// Four bytes fill an 8-pixel row, then x rewinds and y advances; after the 32nd byte y
			// hits 8, so y resets and the block step sets x=0, y=8, reached only once the tile is
			// done.
			if(x % 8 == 0) {
				++y;
				if(y % 8 == 0) {
					y -= 8;
				} else {
					x -= 8;
				}

				if(x == 8) {
					y += 8;
					x = 0;
				}
			}
		}

		return image;
	}
}
