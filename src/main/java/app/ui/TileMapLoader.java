/*
 * Builds a 256×128 RGBA Pixmap from tile-map data in a ByteSource. First, dataSize bytes are read
 * and wrapped little-endian into a CellSlice at offset variant*32. Then 16-bit entries are read
 * from dataOffset, inflated first if a compressed header is present, and each one is drawn as an
 * 8×8 tile. Tiles go left to right and top to bottom. A zero entry ends uncompressed data.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TileMapLoader extends Factory
{
    public final int variant;

    public final int paletteOffset;

    public final ByteSource source;

    public final int tileCount;

    public final int dataOffset;

    public final int dataSize;


    public TileMapLoader(int tileCount, int dataOffset, int dataSize, int variant, int paletteOffset, ByteSource source)
    {
        this.source = source;
        this.tileCount = tileCount;
        this.dataOffset = dataOffset;
        this.dataSize = dataSize;
        this.variant = variant;
        this.paletteOffset = paletteOffset;
    }


    @Override
    public final Pixmap create()
    {
        ByteSource receiver = this.source;

        int count = this.tileCount;
        int dataOffset = this.dataOffset;
        int dataSize = this.dataSize;

        int variant = this.variant;

        int paletteOffset = this.paletteOffset;

        ByteBuffer buffer1 = receiver.getBuffer();

        byte[] m = MathUtil.readBytes(dataSize, buffer1);

        // Variants 2 and 3 both continue as variant 1 with slice offset 32, so patched bytes 34–35
        // and 52–53 fall inside the slice. Variant 3 zeroes them.
        if (variant == 2)
        {
            variant = 1;
            m[34] = 49;
            m[35] = 66;

            m[52] = -18;
            m[53] = 61;
        }

        if (variant == 3)
        {
            variant = 1;
            m[34] = 0;
            m[35] = 0;

            m[52] = 0;
            m[53] = 0;
        }

        ByteBuffer buffer = ByteBuffer.wrap(m).order(ByteOrder.LITTLE_ENDIAN);

        CellSlice slice = new CellSlice(Format.SHORT_TILES, variant * 32, buffer);

        TileDecoder f = new TileDecoder(count, 1, 1, Format.SHORT_TILES, buffer1);

        Pixmap content = new Pixmap(256, 128, Pixmap.Format.RGBA8888);

        // The position is reset to dataOffset after the read above, so the tile entries are read
        // from there.
        buffer1.position(dataOffset);

        boolean lz;

        if (lz = (MathUtil.countSignature(buffer1, Magic.COMPRESSED_HEADER) > 0))
        {
            buffer1 = ByteBuffer.wrap(MathUtil.inflate(dataOffset, buffer1)).order(ByteOrder.LITTLE_ENDIAN);
        }

        int x = 0;
        int y = 0;

        while (buffer1.remaining() > 1)
        {
            short p = buffer1.getShort();

            if (!lz && p == 0)
            {
                break;
            }

            // The low 8 bits select the tile, bit 10 flips it horizontally and bit 11 flips it
            // vertically.
            int index = p & 0xFF;

            int entriesPerTile = 64 / ((f.format == Format.SHORT_TILES) ? 2 : 1);

            // shift into the palette only while the shifted index stays in range
            if (f.palette.length / entriesPerTile > index + paletteOffset)
            {
                // With 640 palette entries at 32 per tile there are 20 tiles, so index 15 shifts
                // by 4 to 19 but is left unchanged with an offset of 5.
                index += paletteOffset;
            }

            boolean flipH = (p & 1024) != 0;
            boolean flipV = (p & 2048) != 0;

            f.drawTile(content, x, y, index, slice, 0, flipH, flipV);

            x += 8;

            // A 256-pixel row holds 32 tiles, and 16 rows fill the 128-pixel height, so at most
            // 512 entries are drawn.
            if (x < 256)
            {
                continue;
            }

            x = 0;

            if ((y += 8) >= 128)
            {
                break;
            }
        }

        return content;
    }
}
