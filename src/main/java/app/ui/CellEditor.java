package app.ui;

/**
 * What shows or edits a table cell: the table hands it the cell's value before it is used.
 */
public interface CellEditor {
   void setValue(Object value);
}
