/*
 * Singleton that maps short display codes to sprite frames, kept in two maps: primary and
 * secondary. A lookup by item id or ItemInfo first tries the item's computed display code and then
 * its raw code. A code missing from the chosen map yields the static fallback. Ids below 1 and
 * null items yield the EMPTY frame instead.
 */
package app.ui;

public final class IconCache {
   public static final IconCache INSTANCE = new IconCache();
   public final ShortKeyMap primary = new ShortKeyMap();
   public final ShortKeyMap secondary = new ShortKeyMap();
   public static final SpriteFrame EMPTY = new SpriteFrame(Placeholders.TEXTURE);
   /**
    * Returned as-is for any code absent from the chosen map.
    */
   public static SpriteFrame fallback;

   public static IconCache instance() {
      return INSTANCE;
   }

   public final SpriteFrame getPrimaryIcon(short id) {
      return this.getIcon(id, false);
   }

   public final SpriteFrame getIcon(short id, boolean useSecondary) {
      // Zero and negative ids return EMPTY without consulting the item table. getItemIcon has no
      // such check.
      if (id < 1) {
         return EMPTY;
      } else {
         ItemInfo item = AppContext.items.get(id);
         return this.resolveIcon(item, useSecondary);
      }
   }

   public final SpriteFrame getItemIcon(short id) {
      ItemInfo item = AppContext.items.get(id);
      return this.resolveIcon(item, false);
   }

   public final SpriteFrame getIconForItem(ItemInfo item) {
      return this.resolveIcon(item, false);
   }

   public final SpriteFrame resolveIcon(ItemInfo item, boolean useSecondary) {
      if (item == null) {
         return EMPTY;
      } else {
         SpriteFrame frame = this.lookup(item.computeDisplayCode(), useSecondary);
         // The raw code is tried only when the first lookup returns the EMPTY instance itself,
         // compared by identity. That happens when the map stores EMPTY for that code or when
         // fallback is EMPTY.
         return frame != EMPTY ? frame : this.lookup(item.code, useSecondary);
      }
   }

   public final SpriteFrame lookupIcon(short code) {
      return this.lookup(code, false);
   }

   public final SpriteFrame lookup(short code, boolean useSecondary) {
      ShortKeyMap map = useSecondary ? this.secondary : this.primary;
      SpriteFrame frame = (SpriteFrame)map.get(code);
      return frame == null ? fallback : frame;
   }
}
