package app.ui;

import java.util.AbstractCollection;

/**
 * A collection view over a HashStore; kind tells which part of the entries it shows.
 */
public abstract class MapView extends AbstractCollection {
   public final HashStore store;
   public final int kind;

   public MapView(HashStore store, int kind) {
      this.store = store;
      this.kind = kind;
   }

   @Override
   public final int size() {
      return store.size;
   }
}
