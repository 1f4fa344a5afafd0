package app.ui;

/**
 * A record of a source file, by its number.
 */
public final class RecordEntry {
   public final int number;
   public final SourceFile file;

   public RecordEntry(int number, SourceFile file) {
      this.number = number;
      this.file = file;
   }
}
