package app.ui;

/**
 * An image being decoded: its size, the source pixels with their depth and layout, and the
 * unpacked pixels.
 */
public abstract class BaseDecoder {
   public int width;
   public int height;
   public byte[] sourceData;
   public BitDepth sourceDepth;
   public ChannelMode sourceMode;
   public int minSize;
   public int bitsPerPixel;
   public byte[] pixels;
}
