package app.ui;

import com.badlogic.gdx.utils.IntMap;

/**
 * A map from int keys to values, filled in two steps: slotOf names where a key's value goes and
 * putAt puts it there. Entries are kept by key in libGDX's IntMap, so a key's slot is the key.
 */
public final class CellMap {
   public final IntMap<Object> entries = new IntMap<>();

   public final Object get(int key) {
      return entries.get(key);
   }

   public final int slotOf(int key) {
      return key;
   }

   public final void putAt(int slot, Object value) {
      entries.put(slot, value);
   }
}
