/*
 * Two kinds of click to tell apart: a single click and a double click.
 */
package app.ui;

public enum ClickType {
  CLICK(),
  DOUBLE_CLICK();

  ClickType() {
  }
}
