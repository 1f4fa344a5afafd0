/*
 * Builds a two-column table of damage lines: each input gives a label and a signed value, and a
 * last row holds the total. All strings are built once in the constructor. The getters then index
 * the two arrays by row, so the row count is always the number of ids plus one.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.stream.IntStream;

/**
 * A two-column table of labelled values with a closing total row.
 *
 */
public final class DamageTable extends BatchedTableBase {
    public final String[] labels;
    public final String[] values;

    public DamageTable(int[] ids, int[] damage, TypedValue[] attacks) {
        // The extra row at the end holds the total, so ids, damage and attacks must each have at
        // least ids.length entries.
        labels = new String[ids.length + 1];
        values = new String[labels.length];
        for (int i = 0; i < ids.length; i++) {
            int value = damage[i];
            // Only positive damage gets a real label; zero or negative damage shows "???".
            if (value > 0) {
            	if(attacks[i] != null) {
            		labels[i] = Strings.format(ids[i], attacks[i].getName()) + ":";
            	} else {
            		labels[i] = TextUtil.appendLocalized(ids[i], new StringBuilder(), ":").toString();
            	}
            } else {
                labels[i] = "???";
            }
            // Positive values get a "+" prefix. For damage {5, 0, -3}, the values are "+5", "0"
            // and "-3", and the total row is "2".
            values[i] = new StringBuilder().append(value > 0 ? "+" : "").append(value).toString();
        }
        labels[labels.length - 1] = Strings.get(1726);
        // The total is formatted with the default locale's grouping, so 12345 may appear as
        // "12,345".
        values[values.length - 1] = NumberFormat.getInstance().format(IntStream.of(damage).sum());
    }

    @Override
    public final int getRowCount() {
        return labels.length;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final Object getValueAt(int row, int column) {
        switch (column) {
            case 0:
                // Any column other than 0 or 1 falls through and returns an empty string.
                return labels[row];
            case 1:
                return values[row];
        }
        return "";
    }

    @Override
    public final String getColumnName(int column) {
        return "";
    }

    @Override
    public final Object getCell(int row, int column) {
        return "";
    }
}
