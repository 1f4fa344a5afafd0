package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import java.nio.ByteBuffer;

/**
 * The pixels of a run of tiles, each columns by rows blocks of 8x8 pixels (a block's pixels row by
 * row, blocks row by row), read from a buffer's position; drawTile paints one of them.
 */
public final class TileDecoder {
   public final Format format;
   public final int columns;
   public final int rows;
   public final int bytesPerTile;
   /** The tiles' pixel bytes, bytesPerTile a tile. */
   public final byte[] palette;

   public TileDecoder(int count, int columns, int rows, Format format, ByteBuffer buffer) {
      this.format = format;
      this.columns = columns;
      this.rows = rows;
      this.bytesPerTile = columns * rows * 64 / format.pixelsPerByte;
      this.palette = new byte[Math.min(count * bytesPerTile, buffer.remaining())];
      buffer.get(palette);
   }

   /**
    * Paints tile index at (x, y) in colours of the palette from colorOffset on. Colour 0 is
    * transparent and leaves the target as it is; a tile past the data paints nothing.
    */
   public final void drawTile(Pixmap target, int x, int y, int index, CellSlice slice, int colorOffset, boolean flipH, boolean flipV) {
      int start = index * bytesPerTile;
      if (index < 0 || start + bytesPerTile > palette.length) {
         return;
      }
      int width = columns * 8;
      int height = rows * 8;
      for (int py = 0; py < height; ++py) {
         for (int px = 0; px < width; ++px) {
            int n = ((py >> 3) * columns + (px >> 3)) * 64 + (py & 7) * 8 + (px & 7);
            int color;
            if (format.pixelsPerByte == 2) {
               // The low nibble is the left pixel of the pair.
               color = palette[start + n / 2] >> (n & 1) * 4 & 15;
            } else {
               color = palette[start + n] & 255;
            }
            if (color != 0 && colorOffset + color < slice.colors.length) {
               target.drawPixel(x + (flipH ? width - 1 - px : px), y + (flipV ? height - 1 - py : py), slice.colors[colorOffset + color]);
            }
         }
      }
   }
}
