package app.ui;

/**
 * A map of the client's data files by map id: the file it comes from, its bytes, and the sizes and
 * offsets that load reads from the map's header.
 */
public abstract class MapBase {
   public final FileResolver file;
   public final short mapId;
   public final FileSource source;
   public int format;
   public int headerValue;
   public int[] blockOffsets;
   public int dataEnd;
   public short width;
   public short height;

   public MapBase(FileResolver file, short mapId, FileSource source) {
      this.file = file;
      this.mapId = mapId;
      this.source = source;
   }

   public MapBase(MapBase other) {
      this.file = other.file;
      this.mapId = other.mapId;
      this.source = other.source;
      this.format = other.format;
      this.headerValue = other.headerValue;
      this.blockOffsets = other.blockOffsets;
      this.dataEnd = other.dataEnd;
      this.width = other.width;
      this.height = other.height;
   }

   public abstract void load();
}
