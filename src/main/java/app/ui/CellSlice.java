package app.ui;

import java.nio.ByteBuffer;

/**
 * One palette of a tiled image, read from little-endian 15-bit colours (5 bits each of red, green
 * and blue, red lowest) and kept as opaque RGBA8888 values.
 */
public final class CellSlice {
   public final int[] colors;

   /**
    * Reads the format's palette size of colours starting at offset; colours past the buffer's end
    * stay 0.
    */
   public CellSlice(Format key, int offset, ByteBuffer buffer) {
      colors = new int[key.paletteStride];
      for (int i = 0; i < colors.length && offset + 2 * i + 1 < buffer.limit(); ++i) {
         int color = buffer.get(offset + 2 * i) & 255 | (buffer.get(offset + 2 * i + 1) & 255) << 8;
         colors[i] = expand(color) << 24 | expand(color >> 5) << 16 | expand(color >> 10) << 8 | 255;
      }
   }

   /** A 5-bit channel as 8 bits: 31 gives 255 and 16 gives 132. */
   static int expand(int channel) {
      channel &= 31;
      return channel << 3 | channel >> 2;
   }
}
