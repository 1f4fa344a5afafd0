/*
 * Parses an image from a FileSource at construction. readHeader checks the chunk against a fixed
 * int, reads tile counts, a bit-depth code, format and flags, copies the pixel payload and hands
 * it, with size and mode, to the BaseDecoder fields. unpackPixels then expands that payload to one
 * byte per pixel, splitting nibbles or copying bytes by bit-depth case. littleEndian only reaches
 * openBuffer, so it is set before readHeader, which the constructor calls last.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class ImageDecoder extends BaseDecoder {
    public final FileSource source;
    public final int dataLength;
    public boolean littleEndian = false;
    public Chunk header;
    public final HeaderData info = new HeaderData();
    public final ExtraBlock extraInfo = new ExtraBlock();
    public ChannelMode channelMode;

    public ImageDecoder(FileSource fileSource) {
        this(fileSource, false);
    }

    public ImageDecoder(FileSource fileSource, boolean z) {
        this.source = fileSource;
        this.dataLength = fileSource.size;
        this.littleEndian = z;
        readHeader();
    }

    /**
     * offset and count are in pixels and outOffset indexes out. Any bit-depth case other than 1 or
     * 2 writes nothing and returns false.
     */
    public final boolean unpackPixels(byte[] out, int offset, int count, int outOffset) {
        int depthCase = LookupTables2.bitDepthCase[this.info.bitDepth.index];
        if (depthCase == 1) {
            // Two 4-bit pixels per source byte, low nibble first
            for (int pair = 0; pair < count / 2; pair++) {
                // Pixel offset maps to byte offset/2. Byte pairs past the end of data are skipped
                // instead of throwing. An odd count drops the last pixel.
                int byteIndex = (offset / 2) + pair;
                byte[] data = this.info.data;
                if (byteIndex < data.length) {
                    // The & 15 masks drop the sign extension from byte to int, so both nibbles
                    // come out as 0..15.
                    int packed = data[byteIndex];
                    int outIndex = pair * 2;
                    out[outIndex + outOffset] = (byte) (packed & 15);
                    out[outIndex + outOffset + 1] = (byte) ((packed >> 4) & 15);
                }
            }
        } else if (depthCase == 2) {
            // One byte per pixel with no bounds check, so offset + count past the data throws.
            for (int pixel = 0; pixel < count; pixel++) {
                out[outOffset + pixel] = this.info.data[offset + pixel];
            }
        } else {
            System.err.println("Unknown bit depth: " + this.info.bitDepth.code);
            return false;
        }
        return true;
    }

    public final void readHeader() {
        ByteBuffer buffer = this.source.openBuffer(this.littleEndian);
        this.header = new Chunk(buffer);
        this.header.expect(1313032018);
        byte[] bArr = new byte[4];
        // The 4-byte tag and the int after it are read and discarded.
        buffer.get(bArr);
        buffer.getInt();
        // Height in tiles comes before width in the stream.
        this.info.heightTiles = buffer.getShort();
        this.info.widthTiles = buffer.getShort();
        HeaderData headerData3 = this.info;
        int i = buffer.getInt();
        BitDepth bitDepth = null;
        // A code not found in BitDepth.VALUES leaves bitDepth null.
        for (BitDepth bitDepth2 : BitDepth.VALUES) {
            if (bitDepth2.code == i) {
                bitDepth = bitDepth2;
                break;
            }
        }
        headerData3.bitDepth = bitDepth;
        this.info.format = buffer.getInt();
        this.info.flags = buffer.getInt();
        // Only the low byte of flags decides: 0 gives TILED and anything else LINEAR, so 0x100 is
        // still TILED.
        if ((this.info.flags & 255) == 0) {
            this.channelMode = ChannelMode.TILED;
        } else {
            this.channelMode = ChannelMode.LINEAR;
        }
        this.info.dataSize = buffer.getInt();
        buffer.getInt();
        HeaderData headerData4 = this.info;
        // Rejected before the array is allocated, so a negative or oversized dataSize raises
        // BufferUnderflowException.
        if (headerData4.dataSize < 0 || headerData4.dataSize > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        headerData4.data = new byte[headerData4.dataSize];
        buffer.get(this.info.data);
        HeaderData headerData5 = this.info;
        // Tile counts times 8: 4 × 2 tiles give 32 × 16. A width of -1 tiles means a 64-wide strip
        // of height dataSize / 64, so 2048 bytes give 32.
        if (headerData5.widthTiles != -1) {
            this.width = headerData5.widthTiles * 8;
            this.height = this.info.heightTiles * 8;
        } else {
            this.width = 64;
            this.height = (short) (this.info.dataSize / 64);
        }
        // Optional trailing block, read past without being kept
        if (this.header.version == 2 && buffer.position() < this.dataLength) {
            byte[] bArr2 = new byte[4];
            buffer.get(bArr2);
            buffer.getInt();
            buffer.getInt();
            buffer.getShort();
            buffer.getShort();
        }
        HeaderData headerData6 = this.info;
        byte[] bArr3 = headerData6.data;
        int i2 = this.width;
        int i3 = this.height;
        BitDepth bitDepth3 = headerData6.bitDepth;
        ChannelMode channelMode = this.channelMode;
        this.sourceData = bArr3;
        this.sourceDepth = bitDepth3;
        this.sourceMode = channelMode;
        this.width = i2;
        // This method only sets TILED or LINEAR, so the clamps apply exactly when the flags' low
        // byte is 0. The first pass uses whatever minSize held before; minSize is then set to 8
        // and both sizes are clamped again.
        if (channelMode == ChannelMode.TILED || channelMode == ChannelMode.BLOCKED) {
            int i4 = this.width;
            int i5 = this.minSize;
            if (i4 < i5) {
                this.width = i5;
            }
        }
        this.height = i3;
        if (channelMode == ChannelMode.TILED || channelMode == ChannelMode.BLOCKED) {
            int i6 = this.height;
            int i7 = this.minSize;
            if (i6 < i7) {
                this.height = i7;
            }
        }
        this.minSize = 8;
        if (channelMode == ChannelMode.TILED || channelMode == ChannelMode.BLOCKED) {
            int i8 = this.width;
            int i9 = this.minSize;
            if (i8 < i9) {
                this.width = i9;
            }
            if (this.height < i9) {
                this.height = i9;
            }
        }
        this.bitsPerPixel = bitDepth3.bitsPerPixel;
        // One byte per output pixel, with 8 / bitsPerPixel pixels per source byte: 4 bits and 1024
        // data bytes give 2048.
        this.pixels = new byte[(this.minSize / this.bitsPerPixel) * bArr3.length];
    }
}
