/*
 * Parses a binary sprite sheet into a list of entries and a map from id to entry. After a magic
 * check it reads an entry count, a table of entry offsets and a second table of per-entry base
 * positions. For each entry it seeks to its offset and reads the id, layer, optional offset
 * vector, frames, flags and four relative reference fields. It then seeks within the block at that
 * entry's base position. Every entry keeps the shared buffer and its base position.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public final class SpriteSheetParser {

	/** 已解析的精灵列表。 */
	public final ArrayList<SpriteEntry> items = new ArrayList<SpriteEntry>();

	/** 精灵ID到条目的映射。 */
	public final HashMap<Short, SpriteEntry> byId = new HashMap<Short, SpriteEntry>();

	/**
	 * 从二进制数据解析精灵表。
	 *
	 * @param buffer 精灵表数据
	 * @return 解析后的 {@code SpriteSheetParser}
	 * @throws RuntimeException 当文件头魔数不匹配时抛出
	 */
	public static SpriteSheetParser parse(ByteBuffer buffer) {
		SpriteSheetParser s = new SpriteSheetParser();
		final short magic;
		// Any other header value throws after only two bytes have been read.
		if ((magic = buffer.getShort()) == 16961) {
			// Read unsigned and halved: a header value of 16 gives 8 entries.
			final int count = (buffer.getShort() & 0xffff) / 2;
			int[] offsets = new int[count];
			int[] prices = new int[count];
			for (int i = 0, end = offsets.length; i < end; i++) {
				offsets[i] = buffer.getInt();
			}
			for (int i = 0, end = prices.length; i < end; i++) {
				prices[i] = buffer.getInt();
			}
			// One int between the tables and the entry data is skipped.
			buffer.getInt();
			for (int i = 0, end = offsets.length; i < end; i++) {
				buffer.position(offsets[i]);
				SpriteEntry item = new SpriteEntry();
				item.index = i;
				item.id = buffer.getShort();
				buffer.getShort();
				// The offset vector is built only for a non-negative layer. Otherwise the three
				// shorts are still consumed so the reads that follow stay aligned.
				if ((item.layer = buffer.getShort()) >= 0) {
					item.offset = new Vector3(buffer.getShort(), buffer.getShort(), buffer.getShort());
				} else {
					buffer.getShort();
					buffer.getShort();
					buffer.getShort();
				}
				buffer.getShort();
				buffer.getShort();
				// Reference fields are relative to the position of the frames field.
				int off1 = buffer.position();
				item.frames = buffer.getShort();
				item.flags = buffer.get();
				buffer.get();
				final int[] local = new int[4];
				for (int j = 0; j < 4; j++) {
					local[j] = buffer.getInt();
				}
				// The int at base plus 8 is a size, and the position is left at base plus size.
				// The next entry seeks its own offset anyway.
				buffer.position(8 + prices[i]);
				final int size = buffer.getInt();
				buffer.position(prices[i] + size);
				item.origin = prices[i];
				// All entries share one buffer, whose position ends at the last entry's base plus
				// size.
				item.source = buffer;
				for (int field : local) {
					// Keeps only values from 1 to limit-1, tested before off1 is added: 0,
					// negatives and values at or past the limit are skipped, while 40 is stored as
					// off1 + 40.
					if (buffer.limit() <= field || field < 1) continue;
					item.refs.add(off1 + field);
				}
				s.items.add(item);
				// With duplicate ids the later entry replaces the earlier one in byId, while items
				// keeps both.
				s.byId.put(item.id, item);
			}
			return s;
		}
		throw new RuntimeException(Messages.format("Header magic mismatch = ", magic));
	}
}
