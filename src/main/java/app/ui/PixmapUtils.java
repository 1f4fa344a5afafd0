/*
 * Builds RGBA pixmaps from tile maps stored in a byte source, and copies pixmaps transposed or
 * mirrored. decodeTexture reads tile entries from an address, inflating them first when a
 * compressed header is found, resolves each entry's palette from a supplied slice or the shared
 * CellCache, and has the TileDecoder draw it at the next 8-pixel grid position. The flip helpers
 * return a new pixmap, or the input itself when no flip is set, while drawFlipped writes into a
 * given target instead.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class PixmapUtils {

  /**
   * Decodes a SHORT_TILES map with palettes taken from the cache.
   */
  public static Pixmap loadImage(
      ByteSource data,
      TileDecoder target,
      int address,
      int size,
      int width,
      int height) {
    return decodeTexture(data, target, address, size, width, height, Format.SHORT_TILES, null);
  }

  public static Pixmap decodeTexture(
      ByteSource data,
      TileDecoder target,
      int address,
      int size,
      int width,
      int height,
      Format vItemMode,
      CellSlice resources) {
    ByteBuffer resourceBinaryReader = data.getBuffer();
    Pixmap withAlpha = new Pixmap(width, height, Pixmap.Format.RGBA8888);
    CellSlice base;
    // A supplied slice serves every tile; otherwise the base palette comes from the cache for this
    // mode and size.
    if (resources != null) {
      base = resources;
    } else {
      CellCache instance;
      base =
          (instance = CellCache.INSTANCE)
              .getOrCreate(vItemMode, size, data.getBuffer(), data.getPaletteOffset());
    }
    CellMap map = null;
    // A base with more colours than one palette stride, or a supplied slice, is indexed by swatch
    // offset instead of per-swatch cache lookups.
    boolean noResourceMapping = base.colors.length > vItemMode.paletteStride;
    resourceBinaryReader.position(address);
    // With a compressed header the inflated bytes are read little-endian, and a zero entry no
    // longer ends the map.
    boolean compressedArchive =
        MathUtil.countSignature(resourceBinaryReader, Magic.COMPRESSED_HEADER) > 0;
    if (compressedArchive) {
      resourceBinaryReader =
          ByteBuffer.wrap(MathUtil.inflate(address, resourceBinaryReader))
              .order(ByteOrder.LITTLE_ENDIAN);
    }
    CellSlice palette = base;
    int xx = 0;
    int yy = 0;
    // Needs two bytes left even for one-byte entries.
    while (resourceBinaryReader.remaining() > 1) {
      short Float;
      if (vItemMode == Format.BYTE_TILES) {
        Float = (short) (resourceBinaryReader.get() & 255);
      } else {
        Float = resourceBinaryReader.getShort();
      }
      if (!compressedArchive && Float == 0) {
        break;
      }
      // Entry bits: 0-9 tile, 10 horizontal flip, 11 vertical flip, 12-15 swatch; the mask keeps
      // the swatch in 0-15 for negative shorts. E.g. 0x1805 is tile 5, vertical flip, swatch 1.
      int cell = Float & 1023;
      boolean flipHorizontal = (Float & 1024) != 0;
      boolean flipVertical = (Float & 2048) != 0;
      int swatchIndex = (Float >> 12) & 15;
      int xx2 = 0;
      // Separate palettes: a nonzero swatch loads one at size plus swatch*32 for SHORT_TILES,
      // otherwise swatch*2048, memoized for this call, so a SHORT_TILES swatch 3 uses size+96;
      // swatch 0 uses base.
      if (!noResourceMapping && resources == null) {
        if (swatchIndex != 0) {
          if (map == null) {
            map = new CellMap();
          }
          if ((palette = (CellSlice) map.get(swatchIndex)) == null) {
            final CellCache instance;
            palette =
                (instance = CellCache.INSTANCE)
                    .getOrCreate(
                        vItemMode,
                        size
                            + swatchIndex * (vItemMode == Format.SHORT_TILES ? 32 : 2048),
                        data.getBuffer(),
                        data.getPaletteOffset());
            map.putAt(map.slotOf(swatchIndex), palette);
          }
        } else {
          palette = base;
        }
      } else {
        // Shared slice: colours start at swatch*stride when that offset lies inside base,
        // otherwise at 0.
        palette =
            base;
        if (base.colors.length > swatchIndex * vItemMode.paletteStride) {
          xx2 = swatchIndex * vItemMode.paletteStride;
        }
      }
      target.drawTile(
          withAlpha, xx, yy, cell, palette, xx2, flipHorizontal, flipVertical);
      // Tiles fill rows left to right 8 pixels at a time and decoding stops after the last row;
      // width 16 places tiles at (0,0), (8,0), (0,8).
      if ((xx += 8) >= width) {
        xx = 0;
        if ((yy += 8) >= height) {
          break;
        }
      }
    }
    return withAlpha;
  }

  /**
   * Output is height by width; source pixel (j, i) lands at (i, j).
   */
  public static Pixmap transpose(final Pixmap gpixmap) {
    final int width;
    final int height;
    final Pixmap Float =
        new Pixmap(
            height = gpixmap.getHeight(),
            width = gpixmap.getWidth(),
            gpixmap.getFormat());
    for (int i = 0; i < height; ++i) {
      for (int j = 0; j < width; ++j) {
        Float.drawPixel(
            i, j, gpixmap.getPixel(j, i));
      }
    }
    return Float;
  }

  /**
   * Blending is turned off so source alpha is copied rather than blended over the blank pixmap.
   * Without a flip the input itself is returned, so it and the result may be the same object.
   */
  public static Pixmap flipImage(
      final Pixmap gpixmap,
      final boolean flipX,
      final boolean flipY) {
    final int height = gpixmap.getHeight();
    final int width = gpixmap.getWidth();
    if (flipX && flipY) {
      final Pixmap Float = new Pixmap(width, height, gpixmap.getFormat());
      Float.setBlending(Pixmap.Blending.None);
      for (int i = 0; i < height; ++i) {
        for (int j = 0; j < width; ++j) {
          Float.drawPixel(
              j,
              i,
              gpixmap.getPixel(width - 1 - j, height - 1 - i));
        }
      }
      return Float;
    }
    if (flipX) {
      final Pixmap Float = new Pixmap(width, height, gpixmap.getFormat());
      Float.setBlending(Pixmap.Blending.None);
      for (int i = 0; i < height; ++i) {
        for (int j = 0; j < width; ++j) {
          Float.drawPixel(
              j, i, gpixmap.getPixel(width - 1 - j, i));
        }
      }
      return Float;
    }
    if (flipY) {
      final Pixmap Float = new Pixmap(width, height, gpixmap.getFormat());
      Float.setBlending(Pixmap.Blending.None);
      for (int i = 0; i < height; ++i) {
        for (int j = 0; j < width; ++j) {
          Float.drawPixel(
              j, i, gpixmap.getPixel(j, height - 1 - i));
        }
      }
      return Float;
    }
    return gpixmap;
  }

  /**
   * Mirrors into target at (startX, startY) with target's own blending; with neither flag it draws
   * nothing.
   */
  public static void drawFlipped(
      final Pixmap gpixmap,
      final Pixmap target,
      final int startX,
      final int startY,
      final boolean flipX,
      final boolean flipY) {
    final int height = gpixmap.getHeight();
    final int width = gpixmap.getWidth();
    if (flipX && flipY) {
      for (int i = 0; i < height; ++i) {
        for (int j = 0; j < width; ++j) {
          target.drawPixel(
              startX + j,
              startY + i,
              gpixmap.getPixel(width - 1 - j, height - 1 - i));
        }
      }
    } else if (flipX) {
      for (int i = 0; i < height; ++i) {
        for (int j = 0; j < width; ++j) {
          target.drawPixel(
              startX + j,
              startY + i,
              gpixmap.getPixel(width - 1 - j, i));
        }
      }
    } else if (flipY) {
      for (int i = 0; i < height; ++i) {
        for (int j = 0; j < width; ++j) {
          target.drawPixel(
              startX + j, startY + i, gpixmap.getPixel(j, height - 1 - i));
        }
      }
    }
  }

  /**
   * Gives the same results as flipImage, including returning the input when neither flag is set.
   */
  public static Pixmap flipImageCopy(
      final Pixmap gpixmap,
      final boolean flipX,
      final boolean flipY) {
    final int height = gpixmap.getHeight();
    final int width = gpixmap.getWidth();
    if (flipX && flipY) {
      final Pixmap Float = new Pixmap(width, height, gpixmap.getFormat());
      Float.setBlending(Pixmap.Blending.None);
      for (int i = 0; i < height; ++i) {
        for (int j = 0; j < width; ++j) {
          Float.drawPixel(
              j,
              i,
              gpixmap.getPixel(width - 1 - j, height - 1 - i));
        }
      }
      return Float;
    }
    if (flipX) {
      final Pixmap Float = new Pixmap(width, height, gpixmap.getFormat());
      Float.setBlending(Pixmap.Blending.None);
      for (int i = 0; i < height; ++i) {
        for (int j = 0; j < width; ++j) {
          Float.drawPixel(
              j, i, gpixmap.getPixel(width - 1 - j, i));
        }
      }
      return Float;
    }
    if (flipY) {
      final Pixmap Float = new Pixmap(width, height, gpixmap.getFormat());
      Float.setBlending(Pixmap.Blending.None);
      for (int i = 0; i < height; ++i) {
        for (int j = 0; j < width; ++j) {
          Float.drawPixel(
              j, i, gpixmap.getPixel(j, height - 1 - i));
        }
      }
      return Float;
    }
    return gpixmap;
  }
}
