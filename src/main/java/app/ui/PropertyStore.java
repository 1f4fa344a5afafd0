package app.ui;

import java.util.HashMap;

/**
 * A widget's states by key (hover, focus, picked ...): whether each is on, and when it last
 * changed. A key that a store has never set is read from the store it was made from.
 */
public final class PropertyStore {
   public final PropertyStore parent;
   public final HashMap<PropertyKey, Boolean> values = new HashMap<>();
   public final HashMap<PropertyKey, Long> changedAt = new HashMap<>();

   public PropertyStore() {
      this(null);
   }

   public PropertyStore(PropertyStore parent) {
      this.parent = parent;
   }

   public final boolean getBool(PropertyKey key) {
      Boolean value = values.get(key);
      if (value == null) {
         return parent != null && parent.getBool(key);
      }
      return value;
   }

   /**
    * Sets the state; its time starts again only when the value changes.
    */
   public final void setBool(PropertyKey key, boolean value) {
      if (getBool(key) != value) {
         values.put(key, value);
         reset(key);
      }
   }

   /**
    * The milliseconds since the state last changed, or since it was reset.
    */
   public final int read(PropertyKey key) {
      Long since = changedAt.get(key);
      if (since == null) {
         return parent != null ? parent.read(key) : 0;
      }
      return (int) Math.min(Integer.MAX_VALUE, System.currentTimeMillis() - since);
   }

   public final void reset(PropertyKey key) {
      changedAt.put(key, System.currentTimeMillis());
   }
}
