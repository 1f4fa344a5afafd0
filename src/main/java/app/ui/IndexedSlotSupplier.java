package app.ui;

public final class IndexedSlotSupplier extends Factory {
  public final int slotIndex;
  public final SourceArray source;

  public IndexedSlotSupplier(SourceArray container, int index) {
    source = container;
    slotIndex = index;
  }

  /**
   * Each call builds new content from entries[slotIndex], read at call time.
   */
  @Override
  public final Content createSource() {
    return source.entries[slotIndex].build();
  }
}
