package app.ui;

/**
 * A face of text as an ElementRef holds it: its font's name, style and size, and its colour.
 */
public final class FontFace {
   public String name;
   public int style;
   public int size;
   public int color;
}
