/*
 * When run, builds a popup menu with a fixed title and nine numbered entries, each tied to a
 * SlotChoice that holds this builder and one index. It shows the menu at the position of the slot
 * button chosen by index.
 */
package app.ui;

public final class MenuBuilder implements Runnable {
  public final Order2 menuSource;
  public final PokemonInfo info;
  public final Button[] slots;
  public final int index;
  public final Command callback;

  public MenuBuilder(Order2 src, PokemonInfo gz, Button[] slotsArg, int idx, Command cmd) {
    this.menuSource = src;
    this.info = gz;
    this.slots = slotsArg;
    this.index = idx;
    this.callback = cmd;
  }

  @Override
  public void run() {
    Menu menu = new Processor(Strings.get(1412));

    for (int i = 0; i < 9; i = i + 1) {
      // Labels count from 1 to 9, while SlotChoice receives the zero-based index 0 to 8.
      MenuItem btn = new MenuItem(Strings.format(1413, (i + 1) + ""));
      btn.action = new SlotChoice(this, i);
      menu.items.add(btn);
    }

    Popups.show(menu, this.menuSource, this.slots[this.index].x, this.slots[this.index].y);
  }
}
