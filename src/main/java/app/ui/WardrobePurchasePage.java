/*
 * Table page listing purchasable items sorted by column. A column click either cycles the order of
 * the current column or switches to a new column. Each change goes to the table header through
 * applySort and to the rows through resort, which copies items, sorts them with the column's
 * comparator, reverses them for order 2 and replaces the model's rows.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class WardrobePurchasePage extends UiTable {
	public final ItemTable table;
	public Collection items;
	public SortMode sortColumn = SortMode.DEFAULT;
	public int sortOrder = 1;

	public WardrobePurchasePage(Host host) {
		this.table = new ItemTable(host);
		this.setModel(this.table);
		RowRenderer renderer = new RowRenderer();
		this.register(Frame.class, renderer);
		this.setPath("/wardrobe-purchase-table");
		this.setAutoSize(true);
		// Columns must exist before row 0 is selected and the initial sort is applied.
		this.initColumns();
		this.selectRow(0);
		this.applySort();
	}

	@Override
	public final void onColumnClick(int column) {
		super.onColumnClick(column);
		SortMode[] columns = SortMode.ALL;
		if (columns.length <= column) {
			return;
		} else {
			SortMode nextColumn = columns[column];
			SortMode current = this.sortColumn;
			// Clicking the active column keeps the column and moves sortOrder to the value
			// Orders.next gives; a result of 0 is treated as an error.
			if (current == nextColumn) {
				int next = Orders.next(this.sortOrder);
				if (next == 0) {
					throw new NullPointerException("order");
				} else if (this.sortOrder == next) {
					return;
				} else {
					this.sortOrder = next;
					this.applySort();
					this.resort();
				}
			} else if (nextColumn == null) {
				throw new NullPointerException("column");
			} else if (current == nextColumn) {
				return;
			} else {
				// Switching columns keeps the current sortOrder.
				this.sortColumn = nextColumn;
				this.applySort();
				this.resort();
			}
		}
	}

	public final void resort() {
		List<PurchaseItem> sorted = new ArrayList<>();
		Iterator<PurchaseItem> iterator = this.items.iterator();

		while(iterator.hasNext()) {
			PurchaseItem item = iterator.next();
			sorted.add(item);
		}

		Collections.sort(sorted, this.sortColumn.comparator);
		// Order 2 is descending: the ascending result is reversed, so comparator order [a,b,c]
		// becomes [c,b,a].
		if(this.sortOrder == 2) {
			Collections.reverse(sorted);
		}

		ItemTable table = this.table;
		PurchaseItem[] it = sorted.toArray(new PurchaseItem[0]);
		// Old rows are deleted before the new array is installed, then every new row, from 0 to
		// its length, is refreshed.
		if(table.rows.length > 0) {
			table.deleteRows(0, table.rows.length);
		}

		table.rows = it;
		table.updateAllRows(0, it.length);
	}

	public final void applySort() {
		this.sortBy(this.sortColumn.code, this.sortOrder);
	}
}
