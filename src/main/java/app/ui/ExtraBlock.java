package app.ui;

/**
 * The optional position block that may follow an image's pixel block.
 */
public final class ExtraBlock {
   public short x;
   public short y;
   public short width;
   public short height;
}
