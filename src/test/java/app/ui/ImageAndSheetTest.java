/*
 * Builds little-endian image files in memory to check ImageDecoder's header, bit depth, tiled mode
 * and 4-bit unpacking, and how it fails on a mode it was not asked for or a declared size past the
 * data. It also checks the sprite sheet parser's entries and its rejection of a bad magic, and a
 * counted entry table.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

class ImageAndSheetTest {
   /**
    * Lays out a 48-byte header with a "RAHC" chunk of length 32 + dataSize, then dataSize bytes of
    * 0x21. The file length, the depth code and the declared pixel size are written into the
    * header.
    */
   static byte[] image(int depthCode, int dataSize, int declaredSize) {
      ByteBuffer b = ByteBuffer.allocate(48 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
      b.putInt(1313032018).putShort((short) 0xFEFF).putShort((short) 0x0101).putInt(48 + dataSize).putShort((short) 16).putShort((short) 1);
      b.put("RAHC".getBytes()).putInt(32 + dataSize).putShort((short) 1).putShort((short) 1).putInt(depthCode).putInt(0).putInt(0).putInt(declaredSize).putInt(24);
      for (int i = 0; i < dataSize; ++i) {
         b.put((byte) 0x21);
      }
      return b.array();
   }

   @Test
   void tiledImageHeaderAndFourBitPixels() {
      // The true flag accepts the tiled layout, which the false flag below refuses with a
      // RuntimeException.
      ImageDecoder decoder = new ImageDecoder(new FileSource(image(3, 32, 32)), true);
      assertEquals(8, decoder.width);
      assertEquals(8, decoder.height);
      assertSame(BitDepth.BPP4, decoder.info.bitDepth);
      assertSame(ChannelMode.TILED, decoder.channelMode);
      // 32 bytes at 4 bits a pixel give 64 pixels, an 8 × 8 image.
      assertEquals(64, decoder.pixels.length);
      byte[] out = new byte[64];
      decoder.unpackPixels(out, 0, 64, 0);
      // Each 0x21 byte unpacks low nibble first, as 1 then 2.
      assertEquals(1, out[0]);
      assertEquals(2, out[1]);
      assertThrows(RuntimeException.class, () -> new ImageDecoder(new FileSource(image(3, 32, 32)), false));
      // A declared size of 99 bytes runs past the 32 present and underflows.
      assertThrows(BufferUnderflowException.class, () -> new ImageDecoder(new FileSource(image(3, 32, 99)), true));
   }

   @Test
   void spriteSheetEntriesAndBadMagic() {
      ByteBuffer b = ByteBuffer.allocate(80);
      b.putShort((short) 16961).putShort((short) 2).putInt(16).putInt(60).putInt(0);
      b.position(16);
      b.putShort((short) 77).putShort((short) 0).putShort((short) 1).putShort((short) 3).putShort((short) 4).putShort((short) 5);
      b.putShort((short) 0).putShort((short) 0).putShort((short) 6).put((byte) 9).put((byte) 0).putInt(4).putInt(0).putInt(-1).putInt(500);
      // The absolute put writes 4 at byte 68 without moving the position; the entry's first ref
      // comes back as 36.
      b.putInt(68, 4);
      SpriteSheetParser sheet = SpriteSheetParser.parse(b.position(0));
      SpriteEntry entry = sheet.byId.get((short) 77);
      assertEquals(3f, entry.offset.x);
      assertEquals(6, entry.frames);
      assertEquals(9, entry.flags);
      assertEquals(1, entry.refs.size);
      assertEquals(32 + 4, entry.refs.get(0));
      // The entry's origin equals 60, the header's second int.
      assertEquals(60, entry.origin);
      // Eight zero bytes lack the magic value and are rejected.
      assertThrows(RuntimeException.class, () -> SpriteSheetParser.parse(ByteBuffer.allocate(8)));
   }

   @Test
   void entryTableReadsItsCountedEntries() {
      // The length field -1 reads back unsigned as 65535, and the count 2 yields the two entries
      // that follow: id 5 with bytes 1 and 2, then id 6 with bytes 3 and 4.
      ByteBuffer b = ByteBuffer.allocate(16).putShort((short) 2).putShort((short) 0).putShort((short) 0).putShort((short) -1);
      b.putShort((short) 5).put((byte) 1).put((byte) 2).putShort((short) 6).put((byte) 3).put((byte) 4).position(0);
      EntryTable table = (EntryTable) new EntryTable().read(b);
      assertEquals(65535, table.length);
      assertEquals(2, table.entries.size);
      assertEquals(6, ((TableEntry) table.entries.get(1)).id);
   }
}
