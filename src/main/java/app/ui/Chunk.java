package app.ui;

import java.nio.ByteBuffer;

/**
 * A chunk of a data file. Read from a buffer it is the file's common header: magic, byte-order
 * mark, format, file length, header size and the number of blocks that follow (version).
 * Subclasses read their own header and body.
 */
public class Chunk {
   public int magic;
   public short byteOrder;
   public short format;
   public int length;
   public short headerSize;
   public short version;

   public Chunk() {
   }

   public Chunk(ByteBuffer buffer) {
      magic = buffer.getInt();
      byteOrder = buffer.getShort();
      format = buffer.getShort();
      length = buffer.getInt();
      headerSize = buffer.getShort();
      version = buffer.getShort();
   }

   /**
    * Throws when the chunk is not of the expected kind.
    */
   public final void expect(int expected) {
      if (magic != expected) {
         throw new RuntimeException(Messages.format("Header magic mismatch = ", magic));
      }
   }

   public void readHeader(ByteBuffer buffer, int... args) {
   }

   public void readBody(ByteBuffer buffer) {
   }

   public final Chunk read(ByteBuffer buffer, int... args) {
      readHeader(buffer, args);
      readBody(buffer);
      return this;
   }
}
