/*
 * Parses a tile-set header at construction and builds its frames lazily. The constructor reads a
 * blank flag, a mode and a format byte, then per format sets the tile size and dataOffset; an
 * unknown format gets an empty frame array. readEntries reads id entries from dataOffset, can
 * merge palette slot overrides from the Palettes cache, and wraps each id in a loader chosen by
 * kind. getTile and getTiles call readEntries when frames are missing or, for dynamic layers, when
 * the global key has changed since the last read.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TileLayer extends SpriteSet {
	public final int kind;
	public final boolean blank;
	public final int tileWidth;
	public final int tileHeight;
	public int count = 0;
	public SpriteFrame[] tiles = null;
	public ChunkReader reader;
	public final int dataOffset;
	public int limit;
	public CellSlice palette = null;
	public byte format;
	public byte mode;
	
	/**
	 * When true, palette resolution consults the runtime {@link Palettes}
	 * cache for per-slot overrides.
	 */
	public boolean dynamic = false;
	public byte cacheKey = -1;

	@Override
	public final byte getFormat() {
		return format;
	}

	public TileLayer(int asset, int offset, ChunkReader reader) {
		this.reader = reader;
		ByteBuffer buf = reader.openBuffer();
		buf.position(offset);
		this.kind = asset;
		// A leading short of -1 marks the layer blank.
		this.blank = buf.getShort() == -1;
		this.mode = buf.get();

		format = buf.get();
		// Formats 0x10 and -1 both add 0x1A to mode and skip two ints; format 17 reads its own
		// width and height as unsigned shorts.
		if (format == 0x10) {
			mode += 0x1A;
			buf.getInt();
			buf.getInt();
			dataOffset = IdUtil.toId(buf.getInt());
			tileWidth = 16;
			tileHeight = 16;
		} else if (format == -1) {
			mode += 0x1A;
			buf.getInt();
			buf.getInt();
			// For format -1 the asset picks the size: 0x9F gives 32x32, 0xB4 gives 64x64 with
			// entries inline after three skipped ints, and any other asset gives 16x16.
			if (asset == 0x9F) {
				dataOffset = IdUtil.toId(buf.getInt());
				tileWidth = 32;
				tileHeight = 32;
			} else if (asset == 0xB4) {
				tileWidth = 64;
				tileHeight = 64;
				buf.getInt(); buf.getInt(); buf.getInt();
				dataOffset = buf.position();
			} else {
				dataOffset = IdUtil.toId(buf.getInt());
				tileWidth = 16;
				tileHeight = 16;
			}
		} else if (format == 17) {
			buf.getInt();
			tileWidth = buf.getShort() & 0xFFFF;
			tileHeight = buf.getShort() & 0xFFFF;
			buf.getInt(); buf.getInt(); buf.getInt(); buf.getInt();
			dataOffset = IdUtil.toId(buf.getInt());
			buf.getInt();
		} else {
			tileWidth = 16;
			tileHeight = 16;
			dataOffset = 0;
			// An empty array, not null, so getTile returns null and never calls readEntries for
			// this layer.
			tiles = new SpriteFrame[0];
		}
	}

	/**
	 * Placeholder layer: blank, 16x16, with three EMPTY frames ready, so it never reads from a
	 * reader.
	 */
	public TileLayer() {
		this.kind = -1;
		this.tileWidth = 16;
		this.tileHeight = 16;
		this.blank = true;
		this.mode = 0;
		this.dataOffset = 0;
		this.tiles = new SpriteFrame[] { SpriteFrame.EMPTY, SpriteFrame.EMPTY, SpriteFrame.EMPTY };
	}

	public final void readEntries() {
		ByteBuffer buf = reader.openBuffer();
		buf.position(dataOffset);
		List<SpriteFrame> list = new ArrayList<>();
		// Stores the key used for this read so getTile can tell when a dynamic layer is out of
		// date.
		cacheKey = Globals.state.currentKey();
		CellSlice custom = palette;
		if (dynamic) {
			// The sequence byte comes from the reader itself, not from buf.
			byte seq = reader.readByte();
			short key = Palettes.makeKey(seq, cacheKey, mode, 0);
			SlotTable override = (SlotTable) Palettes.cache.lookup(key);
			if (override != null) {
				// Overrides go into a clone so the shared palette stays unchanged; only nonzero
				// slots replace values, so 0 keeps the base entry.
				custom = palette.clone();
				for (int i = 0; i < 16; i++) {
					int v = override.slots[i];
					if (v != 0) custom.values[i] = v;
				}
			}
		}

		while (true) {
			int entry;
			// A limit below 1 means no bound; otherwise reading stops at limit. Each entry is an
			// int id plus two skipped shorts, eight bytes, and the first invalid id ends the list.
			if ((limit < 1 || buf.position() < limit) && IdUtil.isValid(entry = buf.getInt())) {
				int id = IdUtil.toId(entry);
				buf.getShort();
				buf.getShort();
				SpriteFrame tile;

				// The layer's kind picks the loader: 0xA5, 0xA1 and 0x99 get colour tiles, 0x5D
				// plain, 0x97 packed, and any other kind the default.
				if (kind == 0xA5 || kind == 0xA1 || kind == 0x99) {
					tile = new SpriteFrame(new ColorTileLoader(this, id, custom));
				} else if (kind == 0x5D) {
					tile = new SpriteFrame(new PlainTileLoader(this, id, custom));
				} else if (kind == 0x97) {
					tile = new SpriteFrame(new PackedTileLoader(this, id, custom));
				} else {
					tile = new SpriteFrame(new DefaultTileLoader(this, id, custom));
				}

				list.add(tile);
				continue;
			}

			tiles = list.toArray(new SpriteFrame[list.size()]);
			return;
		}
	}

	@Override
	public final boolean isBeyond(int i) {
		return count > i;
	}

	@Override
	public final SpriteFrame getTile(int i) {
		if (tiles == null) {
			readEntries();
		}
		// A dynamic layer rebuilds whenever the global key differs from the one stored at its last
		// read.
		if (dynamic && cacheKey != Globals.state.currentKey()) {
			readEntries();
		}
		if (tiles.length == 0) {
			return null;
		}
		// An out-of-range index falls back to frame 0 rather than throwing.
		if (i < 0 || i >= tiles.length) {
			i = 0;
		}
		if (tiles[i] == null) {
			readEntries();
		}
		return tiles[i];
	}

	@Override
	public final SpriteFrame[] getTiles() {
		if (tiles == null) {
			readEntries();
		}
		// Returns a copy, so callers cannot replace frames in the layer's own array.
		return tiles.length == 0 ? new SpriteFrame[0] : Arrays.copyOf(tiles, tiles.length);
	}
}
