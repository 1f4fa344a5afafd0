/*
 * A factory that returns whatever entry sits at one fixed index of a SourceArray.
 */
package app.ui;

import com.badlogic.gdx.graphics.Pixmap;

public final class IndexedSlotSupplier extends Factory {
  public final int slotIndex;
  public final SourceArray source;

  public IndexedSlotSupplier(SourceArray container, int index) {
    source = container;
    slotIndex = index;
  }

  @Override
  public final Pixmap create() {
    // The entry is looked up on each call, so a replaced entry is picked up.
    return source.entries[slotIndex].create();
  }
}
