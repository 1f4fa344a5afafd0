/*
 * Keeps a set of row bindings and applies row changes to every bound table. Each change first
 * copies the table's model size into its rowCount.
 */
package app.ui;

public abstract class BatchedTableBase extends TableBase implements CellSource {
  public RowBinding[] bindings;

  @Override
  public Object getCell(int row, int cell) {
    // Always returns null; this base class supplies no cell values.
    return null;
  }

  /**
   * Does nothing when bindings is null. Each table gets its rowCount reset from its model before
   * refresh.
   */
  public final void updateAllRows(int cell, int row) {
    if (bindings != null) {
      for (RowBinding binding : bindings) {
        binding.table.rowCount = binding.table.model.size();
        binding.table.refresh(cell, row);
      }
    }
  }

  public final void deleteRows(int index, int n) {
    if (bindings != null) {
      for (RowBinding binding : bindings) {
        int rowCount = binding.table.rowCount;
        // The range is checked against the old rowCount, before it is reset. For example, rowCount
        // 10, index 8, n 3 throws, since 8 > 10 - 3.
        if (index < 0 || n < 0 || n > rowCount || index > rowCount - n) {
          throw new IllegalArgumentException("row");
        }
        binding.table.rowCount = binding.table.model.size();
        binding.table.remove(index, n);
      }
    }
  }
}
