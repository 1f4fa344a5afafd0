/*
 * Lists the selection scopes: none, all, table, cell and actor.
 */
package app.ui;

public enum SelectionMode {
    none,
    all,
    table,
    cell,
    actor;
}
