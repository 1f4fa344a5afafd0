package app.ui;

/**
 * How an image's pixels are laid out: in 8 by 8 tiles, in lines, or in blocks.
 */
public enum ChannelMode {
   TILED, LINEAR, BLOCKED
}
