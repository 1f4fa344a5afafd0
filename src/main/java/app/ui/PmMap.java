/*
 * Map entity whose tiles come from a .pm3d model file loaded when it is built for a map id. It
 * reports itself as invisible, with an empty name and zero size. Tile queries read the first
 * renderer layer's tile array, which is indexed by level, x and z.
 */
package app.ui;

public final class PmMap extends MapEntity {
   public final Textures renderer;

   public PmMap(byte score, short mapId) {
      // MapIndex splits the map id into the x and y given to the superclass, and the id also names
      // the file ./data/maps/<mapId>.pm3d.
      super((byte)10, MapIndex.xOf(mapId), MapIndex.yOf(mapId), score);
      this.renderer = new Textures(new ModelLoader());
      this.renderer.load(Config3.resolver.resolve((new StringBuilder()).append("./data/maps/").append(mapId).append(".pm3d").toString()), this);
   }

   @Override
   public final boolean isVisible() {
      return false;
   }

   @Override
   public final String getName() {
      return "";
   }

   @Override
   public final short getSize() {
      return 0;
   }

   @Override
   public final Unit2 getTileAt(int x, int z, int level) {
      TileLayer baseLayer = (TileLayer)this.renderer.layers.get(0);
      // Any negative or out-of-range coordinate gives null rather than an exception; each
      // dimension is checked against its own inner array length.
      return level < 0 || x < 0 || z < 0 || level >= baseLayer.tiles.length || x >= baseLayer.tiles[level].length || z >= baseLayer.tiles[level][x].length?null:baseLayer.tiles[level][x][z];
   }

   // picks the tile on the level whose height is nearest to targetY
   @Override
   public final Unit2 createTile(short x, short z, float targetY) {
      int lz = ((TileLayer)this.renderer.layers.get(0)).tiles.length;
      if(lz == 1) {
         return this.getTileAt(x, z, 0);
      } else {
         Unit2 lo = this.getTileAt(x, z, 0);
         Unit2 lo1 = null;

         for(byte lz1 = 1; lz1 < lz; ++lz1) {
            lo1 = this.getTileAt(x, z, lz1);
            // A later level replaces the current pick only if its height is strictly closer to
            // targetY and differs from the pick's height by at least 0.005; a null pick is always
            // replaced. E.g. heights 0.0 and 2.0 with targetY 1.5 give distances 1.5 and 0.5, so
            // level 1 wins.
            if(lo1 != null && (lo == null || Math.abs(targetY - ((Tile)lo).height) > Math.abs(targetY - ((Tile)lo1).height) && !(Math.abs(((Tile)lo).height - ((Tile)lo1).height) < 0.005F))) {
               lo = lo1;
            }
         }

         return lo;
      }
   }
}
