package app.ui;

import java.io.Writer;

/**
 * A writer that keeps what is written to it in buf.
 */
public final class AnsiCapture extends Writer {
   public final StringBuilder buf = new StringBuilder();

   @Override
   public final void write(char[] chars, int offset, int length) {
      buf.append(chars, offset, length);
   }

   @Override
   public final void flush() {
   }

   @Override
   public final void close() {
   }
}
