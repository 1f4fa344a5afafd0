/*
 * Wraps one ItemData reference that is fixed at construction.
 */
package app.ui;

public final class ItemHolder {
  public final ItemData data;

  public ItemHolder(ItemData data) {
    this.data = data;
  }
}
