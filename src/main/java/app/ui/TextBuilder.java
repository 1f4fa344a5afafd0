/*
 * Wraps one StringBuilder; each append returns this same builder so calls chain, and toString
 * gives the text appended so far.
 */
package app.ui;

/**
 * Appends text pieces into one string.
 */
public final class TextBuilder {
   public final StringBuilder text;

   public TextBuilder() {
      // Sixteen chars is also StringBuilder's own default starting capacity.
      this(16);
   }

   public TextBuilder(int capacity) {
      this.text = new StringBuilder(capacity);
   }

   public final TextBuilder append(String value) {
      text.append(value);
      return this;
   }

   public final TextBuilder append(char value) {
      text.append(value);
      return this;
   }

   @Override
   public final String toString() {
      return text.toString();
   }
}
