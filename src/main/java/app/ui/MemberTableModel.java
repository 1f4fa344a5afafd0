/*
 * A member list table. It filters and sorts the session's members into MemberRows and redraws them
 * when the session marks members dirty or the user picks a sort column. The constructor must set
 * sortColumn and sortOrder before refreshSortState runs. rebuildRows is the single place rows are
 * replaced; it also clears the dirty flag.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

public final class MemberTableModel extends UiTable {
  public final MemberFilter filter;
  public final MemberRows tableView;

  /**
   * 排序列
   *
   * @see #sortOrder
   */
  public MemberColumn sortColumn;

  /**
   * 排序方式，1表示原顺序，2表示倒序
   *
   * @see #sortColumn
   */
  public int sortOrder;

  public MemberTableModel(LevelModel levelModel) {
    super();
    sortColumn = MemberColumn.DEFAULT;
    sortOrder = 1;
    filter = new MemberFilter();
    tableView = new MemberRows(levelModel);
    setSource(tableView);
    DefaultCellRenderer renderer = new DefaultCellRenderer();
    setRenderer(Gj.class, renderer);
    ColorCellRenderer colorCellRenderer = new ColorCellRenderer();
    setRenderer(Iu0.class, colorCellRenderer);
    setStyle("/member-table");
    setSortable(true);
    build();
    setSelection(0);
    refreshSortState();
  }

  @Override
  public final void onDataChanged(Wi graphics) {
    super.onDataChanged(graphics);
    var c = Globals.session.members;
    // The dirty flag is cleared before rebuilding, so a change is acted on once, on the next
    // data-change call.
    if (c.dirty) {
      c.dirty = false;
      rebuildRows();
    }
  }

  @Override
  public final void setSortColumnIndex(int columnIndex) {
    super.setSortColumnIndex(columnIndex);
    // Indices past the known columns are passed to super but otherwise ignored.
    if (MemberColumn.VALUES.length <= columnIndex) return;
    var column = MemberColumn.VALUES[columnIndex];
    if (sortColumn == column) {
      // Clicking the current column cycles the order through SortOrders.next. Another column keeps
      // the current order. Rows are rebuilt only when something actually changed.
      var newSortOrder = SortOrders.next(sortOrder);
      if (newSortOrder == 0) throw new NullPointerException("order");
      if (sortOrder != newSortOrder) {
        sortOrder = newSortOrder;
        refreshSortState();
        rebuildRows();
      }
    } else {
      if (column == null) throw new NullPointerException("column");
      if (sortColumn != column) {
        sortColumn = column;
        refreshSortState();
        rebuildRows();
      }
    }
  }

  public final void rebuildRows() {
    var list = new ArrayList<Member>();
    var c = Globals.session.members;
    for (Member o : c) {
      // A null filter accepts every member.
      if (filter == null || filter.accepts(o)) {
        list.add(o);
      }
    }
    Collections.sort(list, sortColumn.comparator);
    // Order 2 reverses the ascending sort from the column comparator.
    if (sortOrder == 2) {
      Collections.reverse(list);
    }
    var table = tableView;
    var oldArray = table.rows;
    // Removal is reported before the new array is swapped in, so listeners see a full remove
    // followed by a full insert.
    if (oldArray.length > 0) {
      table.notifyRemoved(0, oldArray.length);
    }
    table.rows = list.toArray(new Member[0]);
    table.notifyInserted(0, table.rows.length);
    if (Globals.session.members.dirty) Globals.session.members.dirty = false;
  }

  public final void refreshSortState() {
    int column = sortColumn.index;
    setSortIndicator(column, sortOrder);
  }
}
