/*
 * Feeds hand-built byte buffers to the binary readers and checks both the fields they decode and
 * where each one leaves the buffer's position, which matters because callers read records back to
 * back from one buffer. Further tests cover counted entry lists, the text table and its "#id"
 * fallback, the lookup maps of the kind enums, map object records in two layouts, tile maps with
 * their size check, and grid layers. Buffers from ByteBuffer.allocate are big-endian, so ints
 * written with putInt read back as written unless a reader reverses them.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataReadersTest {
   @Test
   void headersReadTheirFieldsAndSkipTheRest() {
      ByteBuffer records = ByteBuffer.allocate(64);
      records.putInt(1).putInt(2).putInt(3).position(0);
      // The reader moves the position, so the buffer is rewound before BufferHeader reads the same
      // bytes.
      new ShortSkipReader(records);
      records.position(0);
      BufferHeader header = new BufferHeader(records);
      // The count comes from the third int, and the header consumes 36 bytes, running into the
      // zero bytes after the three ints written.
      assertEquals(3, header.recordCount);
      assertEquals(36, records.position());
      // The layout is int 7, int 99, shorts 2, 0 and 5; the size comes from the second int and the
      // count from the last short.
      ByteBuffer record = ByteBuffer.allocate(40).putInt(7).putInt(99).putShort((short) 2).putShort((short) 0).putShort((short) 5);
      RecordHeader2 header2 = new RecordHeader2(record.position(0));
      assertEquals(99, header2.size);
      assertEquals(5, header2.count);
      // The header ends at 40 even though only 14 bytes were written; the next assertion shows
      // that a 39-byte buffer underflows.
      assertEquals(40, record.position());
      // A short of 2048 yields a scale of 0.5.
      assertEquals(0.5f, new ScaleReader(ByteBuffer.allocate(4).putShort((short) 2048).position(0)).scale);
      assertThrows(BufferUnderflowException.class, () -> new RecordHeader2(ByteBuffer.allocate(39)));
      // The bytes 0x34 0x12 pair up little-endian as 0x1234, 0xff 0xff comes out unsigned as
      // 0xffff rather than -1, and the odd trailing byte 7 is dropped.
      int[] shorts = new RawDataBlock(new byte[] {0x34, 0x12, (byte) 0xff, (byte) 0xff, 7}).getShorts(DataKind.DEFAULT);
      assertArrayEquals(new int[] {0x1234, 0xffff}, shorts);
      ByteBuffer shortsOnly = ByteBuffer.allocate(44);
      // Short i sits at byte 2i, so each value read below shows which offset a field comes from.
      for (short i = 0; i < 22; i++) {
         shortsOnly.putShort(i);
      }
      BufferHeader2 header3 = new BufferHeader2(shortsOnly.position(0));
      // The reader consumes six shorts (12 bytes), and last is the value stored at byte 4.
      assertEquals(2, header3.last);
      assertEquals(12, shortsOnly.position());
      // Reading continues from byte 12, so flagA is the short 6 there, and two shorts are
      // consumed.
      Header2 flags = new Header2((byte) 1, shortsOnly);
      assertEquals(6, flags.flagA);
      assertEquals(16, shortsOnly.position());
      // This record takes 8 bytes, from 16 to 24.
      new PaddedRecord().readFrom(shortsOnly);
      assertEquals(24, shortsOnly.position());
      ModelHeader model = new ModelHeader(shortsOnly.position(0));
      // Read from the start, lineHeight is the short at byte 22 and checksum the short at byte 42.
      assertEquals(11, model.lineHeight);
      assertEquals(21, model.checksum);
      // 16384 is a quarter of 65536 and maps to -90 degrees.
      assertEquals(-90f, ModelHeader.shortToDegrees((short) 16384));
   }

   @Test
   void entryListsStopAtZeroOrTwenty() {
      ByteBuffer data = ByteBuffer.allocate(200);
      // The ints 11, 12, 0 and 13 land at bytes 8 to 23.
      data.position(8);
      data.putInt(11).putInt(12).putInt(0).putInt(13);
      // An offset of 108 within a source based at 100 starts the list at byte 8. It reads 11 and
      // 12, stops at the 0, and never reaches 13.
      EntryList list = new EntryList((short) 0, 108, new SourceFile(100, data));
      assertEquals(2, list.getEntries().size());
      assertEquals(12, ((RecordEntry) list.getEntries().get(1)).number);
      ByteBuffer full = ByteBuffer.allocate(100);
      while (full.hasRemaining()) {
         full.putInt(5);
      }
      // With no zero in a buffer of 25 ints of 5, the list stops after 20 entries.
      assertEquals(20, new EntryList((short) 1, 0, new SourceFile(0, full)).getEntries().size());
   }

   @Test
   void textsComeFromTheTableOrShowTheirId(@TempDir File dir) throws Exception {
      File file = new File(dir, "strings.properties");
      // Only the numeric key is looked up below; the "name" line has no numeric key.
      Files.writeString(file.toPath(), "7900=Hello {0} and {1}\nname=ignored\n");
      TextTable table = TextTable.load(file);
      assertTrue(table.has(7900));
      assertFalse(table.has(7901));
      assertEquals("Hello {0} and {1}", table.get(7900));
      // Loading a file that does not exist gives an empty table instead of throwing.
      assertFalse(TextTable.load(new File(dir, "none")).has(7900));
      assertEquals("#123456", Strings.get(123456));
      // With no text for the id, format appends each argument after the "#id" placeholder,
      // separated by spaces.
      assertEquals("#123456 a b", Strings.format(123456, "a", "b"));
      // An argument that holds its own placeholder is put in once.
      Strings.table.texts.put(123458, "Hello {0}");
      // The timeout turns a substitution that keeps expanding its own result into a failure
      // instead of a hang.
      assertEquals("Hello {0}", assertTimeoutPreemptively(Duration.ofSeconds(5), () -> Strings.format(123458, "{0}")));
      Strings.table.texts.remove(123458);
      LocalizedStrings strings = new LocalizedStrings();
      strings.setIndices((byte) 4, 123457);
      // Index slot 4 maps to id 123457, which has no text, so the fallback "#id x" comes back.
      assertEquals("#123457 x", strings.getStrings((byte) 10, (byte) 4, "x")[0]);
      strings.setStrings((byte) 5, "p", "q");
      assertEquals("q", strings.getString((byte) 10, (byte) 5, 1));
      // Asking past the two strings stored for slot 5 gives an empty string, not an exception.
      assertEquals("", strings.getString((byte) 10, (byte) 5, 2));
      // The same slot under first key 11 instead of 10 yields no strings.
      assertEquals(0, strings.getStrings((byte) 11, (byte) 5).length);
   }

   @Test
   void kindsAreFoundByTheirKeys() {
      // Primary and secondary key 7 lead to different constants, so the two maps are indexed
      // separately.
      assertSame(ItemType2.ITEM_8, ItemType2.byPrimaryKey.get((byte) 7));
      assertSame(ItemType2.ITEM_7, ItemType2.bySecondaryKey.get((byte) 7));
      assertSame(TileKind2.HEAVY, TileKind2.fromId((byte) 9));
      // The switch map stores 2 at HEAVY's ordinal.
      assertEquals(2, EnumOrdinalMap.$SwitchMap$TileType[TileKind2.HEAVY.ordinal]);
   }

   @Test
   void mapObjectsReadBothLayoutsAndTheirTables() {
      // The record below resolves to this effect through archive 2 and key 0x01000000, and its id
      // 44 becomes the sound id.
      EffectRegistry.getInstance().register((byte) 2, 0x01000000, new EffectEntry((short) 44));
      ByteBuffer archive = ByteBuffer.allocate(64);
      archive.position(20);
      // Integer.reverseBytes stores 20 and 40 little-endian inside these big-endian buffers; 20
      // and 40 are where the archive's two tables are written.
      archive.put((byte) 1).putInt(0).put((byte) 2).putInt(Integer.reverseBytes(40)).put((byte) 0);
      archive.position(40);
      archive.putShort((short) 1).putShort((short) 0).putInt(0).putShort((short) 1).putShort((short) 0).putInt(0).putShort((short) 0);
      ByteBuffer record = ByteBuffer.allocate(28).putInt(1).putInt(0).putInt(Integer.reverseBytes(20)).putInt(0).putInt(0);
      record.put((byte) 0x85).put((byte) 1).position(0);
      MapObjectData data = new MapObjectData(3, 1, record, new MapArchive((byte) 2, archive.array()));
      assertEquals(44, data.soundId);
      assertEquals(0x85, data.flags);
      assertEquals(3, data.subEntries.size());
      // All 28 bytes of the record are consumed, including the flags byte 0x85 and the byte after
      // it.
      assertEquals(28, record.position());
      // The label id has no text, so it shows as "#142133".
      assertEquals("#142133", data.getLabel());
      // The shorter layout uses no archive; its first short, 9, becomes the sound id.
      MapObjectData small = new MapObjectData(120, 0, ByteBuffer.allocate(14).putShort((short) 9).position(0));
      assertEquals(2, small.level);
      assertEquals(9, small.soundId);
      assertSame(TileKind.WALL, TileKind.fromByte((byte) 2));
   }
   @Test
   void mapsReadTheirColumnsAndRefuseMismatchedSizes() {
      // format 213591: one column at offset 20; 2 x 1 tiles of four layers, then one shadow record
      ByteBuffer bytes = ByteBuffer.allocate(51).putInt(213591).putInt(0).putInt(20).putInt(51).putInt(0);
      bytes.putShort((short) 2).putShort((short) 1);
      for (short tile = 0; tile < 12; tile++) {
         bytes.putShort(tile);
      }
      // The header's ints give the column offset 20 and the end 51; the column begins with width 2
      // and height 1.
      TileMapData map = new TileMapData(new FileResolver("1.map", FileType.Local), (short) 1, new FileSource(bytes.array()));
      map.load();
      assertEquals(2, map.width);
      // 2 × 1 tiles of four layers take the shorts 0 to 7, so 5 is one of them.
      assertEquals(5, map.getTileLayers()[0][1][1][0]);
      // The four shorts left after the tiles, 8 to 11, form the one shadow record.
      assertArrayEquals(new short[] {8, 9, 10, 11}, map.shadowLayers[0][0]);
      // a second column of another size
      ByteBuffer two = ByteBuffer.allocate(40).putInt(1).putInt(0).putInt(24).putInt(36).putInt(40).putInt(0);
      two.putShort((short) 1).putShort((short) 1).putLong(0).putShort((short) 2).putShort((short) 1);
      TileMapData bad = new TileMapData(new FileResolver("2.map", FileType.Local), (short) 2, new FileSource(two.array()));
      assertEquals("2.map Size mismatch:2 1", assertThrows(RuntimeException.class, bad::load).getMessage());
   }

   @Test
   void gridLayersStoreTheirRowsByColumnAndRefuseAlphaWithoutTiles() {
      // 2 columns x 1 row, tiles and alphas, the name "g", then the cells
      ByteBuffer bytes = ByteBuffer.allocate(16).put((byte) 2).put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 'g');
      bytes.putShort((short) 7).putShort((short) 8).put((byte) 4).put((byte) -8).putShort((short) 3).putShort((short) 9);
      // Cells are read column by column: tile ids 7 and 8, then alpha bytes 4 and -8, then cells 3
      // and 9.
      GridLayer layer = new GridLayer((short) 2, new FileSource(bytes.array()));
      assertEquals(8, layer.tileIds[1][0]);
      // The alpha bytes divide by 8: 4 gives 0.5 and -8 gives -1.
      assertEquals(0.5f, layer.getAlpha(0, 0));
      assertEquals(-1f, layer.getAlpha(1, 0));
      assertEquals(9, layer.cells[1][0]);
      // Here the alpha flag is set while the tile flag is not, and the constructor throws.
      byte[] mismatched = {1, 1, 0, 1, 0};
      assertThrows(RuntimeException.class, () -> new GridLayer((short) 0, new FileSource(mismatched)));
   }
}
