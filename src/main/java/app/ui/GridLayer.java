/*
 * Decodes one map layer from a buffer: one-byte column and row counts, two presence flags, a
 * length-prefixed name, then optional tile and alpha grids and a cell grid that is always read.
 * Grids are stored row by row in the buffer but kept as [column][row] arrays.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GridLayer extends MapLayer {
   public final boolean hasAlpha;
   public float[][] alphas;

   public GridLayer(short layerIndex, FileSource fs) {
      this.index = layerIndex;
      ByteBuffer buf = fs.asBuffer();
      // Bytes are sign-extended, so a count above 127 reads as negative.
      this.columns = (short)buf.get();
      this.rows = (short)buf.get();
      boolean hasTile = buf.get() == 1;
      boolean hasAlpha = buf.get() == 1;
      this.hasAlpha = hasAlpha;
      // The tile and alpha grids must both be present or both be absent.
      if (hasTile != hasAlpha) {
         throw new RuntimeException();
      } else {
         // the layer name is read only to advance the buffer
         int nameLen = buf.get();
         byte[] nameBuf = new byte[nameLen];
         buf.get(nameBuf);
         String layerName = new String(nameBuf);
         int x;
         int y;
         if (hasTile) {
            this.tileIds = new int[this.columns][this.rows];

            for (x = 0; x < this.rows; x++) {
               for (y = 0; y < this.columns; y++) {
                  this.tileIds[y][x] = buf.getShort();
               }
            }
         }

         if (hasAlpha) {
            this.alphas = new float[this.columns][this.rows];

            for (x = 0; x < this.rows; x++) {
               for (y = 0; y < this.columns; y++) {
                  // Each alpha byte counts in eighths: 4 gives 0.5 and 8 gives 1.0.
                  this.alphas[y][x] = buf.get() / 8.0F;
               }
            }
         }

         this.cells = new int[this.columns][this.rows];

         for (x = 0; x < this.rows; x++) {
            for (y = 0; y < this.columns; y++) {
               this.cells[y][x] = buf.getShort();
            }
         }

      }
   }

   @Override
   public final boolean hasAlpha() {
      return this.hasAlpha;
   }

   @Override
   public final float getAlpha(int y, int x) {
      // Layers without alpha report 0 instead of indexing the unassigned array.
      return !this.hasAlpha ? 0.0F : this.alphas[y][x];
   }
}
