package app.ui;

/**
 * The byte index shared by the tables that load before the tile kinds.
 */
public final class Indexes {
   public static final ByteIndex shared = new ByteIndex();

   private Indexes() {
   }
}
