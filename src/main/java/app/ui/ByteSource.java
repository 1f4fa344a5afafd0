package app.ui;

import java.nio.ByteBuffer;

/**
 * A source of bytes, such as a data file that tiled images are read from: its buffer, and the byte
 * that tells its palettes apart from other sources' in the palette cache.
 */
public interface ByteSource {
   ByteBuffer getBuffer();

   byte getPaletteOffset();
}
