/*
 * Lays out and draws one line of text as a widget. Width and height are measured from the metrics
 * of libGDX's bundled font, loaded once for all labels. Padding is added on each side for the
 * preferred size. When drawn, the text is placed inside the inner box by the alignment's weights.
 */
package app.ui;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;

/**
 * A label: one line of text in libGDX's default font, measured from the font's metrics.
 */
public class Hook extends Node {
   /**
    * Loaded from the class path with flipping on, which matches the y-down drawing of the widgets.
    */
   public static final BitmapFontData METRICS = new BitmapFontData(new FileHandle("com/badlogic/gdx/utils/lsans-15.fnt", FileType.Classpath) {
   }, true);
   public String text;
   /**
    * Where the text sits in the label when the label is larger than the text.
    */
   public Align alignment = Align.TOPLEFT;

   public Hook() {
      this("");
   }

   public Hook(String text) {
      this.text = text;
      setStyle("label");
   }

   public void setAlignment(Align alignment) {
      this.alignment = alignment;
   }

   public void setText(CharSequence text) {
      this.text = text.toString();
      invalidate();
   }

   /**
    * Adds each character's advance times the font's x scale and rounds up once at the end.
    * Characters without a glyph add nothing. For example, advances of 7.5 and 8 give 15.5, so the
    * result is 16.
    */
   public final int getTextWidth() {
      float sum = 0;
      for (int i = 0; i < text.length(); ++i) {
         Glyph glyph = METRICS.getGlyph(text.charAt(i));
         if (glyph != null) {
            sum += glyph.xadvance * METRICS.scaleX;
         }
      }
      return (int) Math.ceil(sum);
   }

   public final int getTextHeight() {
      return (int) Math.ceil(METRICS.lineHeight);
   }

   @Override
   public int getPrefWidth() {
      // Padding counts on both sides. Text 16 wide with padding 3 prefers 22.
      return getTextWidth() + 2 * style.padding;
   }

   @Override
   public int getPrefHeight() {
      return getTextHeight() + 2 * style.padding;
   }

   @Override
   public void draw(Graphics context) {
      super.draw(context);
      int x = Align.place(getInnerWidth(), getTextWidth(), alignment.horizontalWeight, getInnerX());
      int y = Align.place(getInnerHeight(), getTextHeight(), alignment.verticalWeight, getInnerY());
      context.font.draw(batch, text, x, y);
   }
}
