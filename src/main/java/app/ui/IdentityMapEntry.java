/*
 * A Map.Entry view of one slot in an IdentityTable: it holds the key, the value it last saw and
 * the slot index, and setValue writes through to the table's valueSlots.
 */
package app.ui;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class IdentityMapEntry implements Map.Entry {
   public final IdentityTable map;
   public final Object key;
   public Object value;
   public final int index;

   public IdentityMapEntry(IdentityTable map, Object key, Object value, int index) {
      this.map = map;
      this.key = key;
      this.value = value;
      this.index = index;
   }

   @Override
   public Object getKey() {
      return this.key;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public String toString() {
      return this.key + "=" + this.value;
   }

   @Override
   public int hashCode() {
      // Follows the Map.Entry hash contract: key hash XOR value hash, with null counted as 0.
      return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode());
   }

   @Override
   public boolean equals(Object object) {
      if (!(object instanceof Map.Entry)) {
         return false;
      } else {
         Map.Entry e = (Map.Entry)object;
         return Equality.matches(this.key, e.getKey()) && Equality.matches(this.value, e.getValue());
      }
   }

   @Override
   public Object setValue(Object value) {
      // Compared by reference: if the slot no longer holds the value this entry last saw, the
      // write is refused; after a successful write, both copies match again.
      if (this.map.valueSlots[this.index] != this.value) {
         throw new ConcurrentModificationException();
      } else {
         Object oldValue = this.value;
         this.map.valueSlots[this.index] = value;
         this.value = value;
         return oldValue;
      }
   }
}
