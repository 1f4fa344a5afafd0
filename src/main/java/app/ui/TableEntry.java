package app.ui;

/**
 * One 4-byte entry of an entry table.
 */
public final class TableEntry {
   public short id;
   public byte type;
   public byte flags;
}
