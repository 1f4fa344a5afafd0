/*
 * A tracker panel that pairs a button with a progress bar and an "x/y" label; subclasses supply
 * the id range, the current level, the page count and item data. updateProgress maps the current
 * level to its 1-based position in the profile collection and sets bar, label and enabled state.
 * The button and confirm keys call showPage, which opens a dialog built by buildContent. That
 * dialog lists entries by collection position: earlier ones by name, the current one as a button,
 * later ones hidden.
 */
package app.ui;

public abstract class InventoryPanel extends Panel {
  public final ActionBase progressBar;
  public final Hook progressLabel;
  public final Button button;
  public final Panel root;
  /**
   * Gates updateProgress: work is done only when ready() returns true.
   */
  public final Scheduler lruCache = new Scheduler(100);

  public InventoryPanel() {
    this.setStyle("event-tracker");
    this.root = new Panel();
    ActionBase progress = new ActionBase();
    this.progressBar = progress;
    Hook label = new Hook("0/0");
    this.progressLabel = label;
    label.setWrap(false);
    label.center();
    this.root.cells.add(progress).expandX();
    this.root.cells.row();
    this.root.cells.add(label).alignLeft();
    Button button = new Button();
    this.button = button;
    this.addChild(button.getIcon());
    button.setStyle("button");
    button.onClick(this::showPage);
    this.cells.add(button).alignRight().space(5.0F);
    this.cells.add(this.root).width(100.0F).space(5.0F);
    progress.setStyle(this.getTitle());
    progress.setValue(0.0F);
  }

  /**
   * Passed as the dialog callback in showPage, so the button's indicator is hidden after the page
   * dialog.
   */
  private void disableButton() {
    this.button.indicator.setVisible(false);
  }

  public static void showMessage(String key, Panel parent) {
    Controller2.instance.showDialog(new ConfirmDialog(TextFactory.label(key), () -> {
    }, parent, DialogMode.DEFAULT));
  }

  public final void updateProgress(int delta) {
    if (this.lruCache.ready()) {
      short level = this.getCurrentLevel();
      short itemId = Game.profile.collection.positionOf(level);
      int total = this.getPageCount();
      // Positions are 1-based, so position 4 with 20 pages gives a bar of 3/20 = 0.15 and a label
      // of "3" and "20". Position 0 gives -1 and also disables the panel.
      this.progressBar.setValue((float)(itemId - 1) / (float)total);
      this.progressLabel.setText(Strings.format(this.getTypeId(),
              new String[]{String.valueOf(itemId - 1), String.valueOf(total)}));
      boolean unlocked = itemId > 0;
      this.setEnabled(unlocked);
      this.root.cells.getCell(this.progressLabel).width(delta);
      this.root.invalidate();
    }
  }

  public Panel buildContent() {
    Panel panel = new Panel();
    Cell cy = panel.cells.defaults.alignTop().width(100.0F);
    cy.expandX();
    cy.fillX();
    CellLayout builder = panel.cells;
    Container container = new Container(36, 36, 0);
    this.addChild(container.icon);
    Panel inner = new Panel();
    inner.cells.defaults.alignTop();
    String title = this.progressLabel.text.toString();
    // For this type id, the first and last characters of the label text are stripped before it is
    // used as the title.
    if (this.getTypeId() == 16800221) {
      title = title.substring(1, title.length() - 1);
    }
    String txtTitle = title;
    Hook hook = new Hook();
    hook.setText(txtTitle);
    hook.setStyle("label-lalign");
    Cell cy2 = inner.cells.add(container).layout.add(hook);
    cy2.expandX();
    cy2.fillX();
    Cell cy3 = builder.add(inner).width(260.0F).alignTop();
    cy3.colspan = 2;
    cy3.padBottom(8.0F);
    builder.row();
    short level = Game.profile.collection.positionOf(this.getCurrentLevel());
    int count = this.getPageCount();
    short min = this.getMinId();
    // Slot pos - 1 holds the id whose collection position is pos; ids at position 0 are skipped.
    // Every position must be at most getPageCount, and unfilled slots stay 0.
    short[] ordered = new short[count];
    for (short i = min; i <= this.getMaxId(); i++) {
      short pos = Game.profile.collection.positionOf(i);
      if (pos != 0) {
        ordered[pos - 1] = i;
      }
    }
    for (int i = 0; i < count; i++) {
      short entityId = ordered[i];
      short min_id = (short)(entityId - this.getMinId());
      // Item data is indexed by the id's offset from the minimum id.
      int[] item = this.getItemData()[min_id];
      String name;
      byte type = (byte)item[0];
      // item[0] selects the lookup. Types 0 and 1 search the registry by item[2] and item[1];
      // types 2 to 4 read category entry item[1]. A missing entry or any other type gives an empty
      // name.
      switch (type) {
        case 0, 1 -> {
          var data = ItemRegistry.INSTANCE.find((byte)item[2], (short)item[1]);
          name = data != null ? data.getLabel() : "";
        }
        case 2, 3, 4 -> {
          var holder = ItemRegistry.INSTANCE;
          ItemCategory category;
          ItemEntry entry;
          if (type >= 0 && type < holder.categories.length && (category = holder.categories[type]) != null) {
            entry = category.entries[(short)item[1]];
          } else {
            entry = null;
          }
          name = entry != null ? entry.getName() : "";
        }
        default -> {
          name = "";
        }
      }
      String text;
      // The entry at the current position becomes a button that shows the subclass's item name in
      // a message. Earlier entries show their name; later ones show question marks.
      if (i + 1 == level) {
        final String secretName = getItemName(type, entityId);
        Button button = new PlaceholderButton();
        PlaceholderButton widget = (PlaceholderButton) button;
        builder.add(button).alignLeft();
        button.onClick(() -> showMessage(secretName, panel));
      } else {
        if (i + 1 < level) {
          text = TextJoin.concat("- ", name);
        } else {
          text = "- ?????";
        }
        Node label = TextFactory.label(text);
        builder.add(label).alignLeft();
        label.setStyle("label-lalign");
      }
      int cols = Game.isWideScreen() ? 3 : 2;
      // A new row starts after every third entry on a wide screen and every second otherwise, for
      // example after i = 1, 3 and 5 with two columns.
      if ((i + 1) % cols == 0) {
        builder.row();
      }
    }
    panel.cells.pad(8.0F);
    return panel;
  }

  @Override
  public final boolean handleKey(InputEvent event) {
    int code = event.code;
    if (Utils.isConfirmKey(code)) {
      // Every confirm key is consumed, but only code 5 opens the page.
      if (code == 5) {
        this.showPage();
      }
      return true;
    } else {
      return super.handleKey(event);
    }
  }

  public int getPageCount() {
    // Five pages per level, so a maximum of 4 levels gives 20.
    return this.getMaxLevelCount() * 5;
  }

  public abstract short getMinId();

  public abstract short getMaxId();

  public abstract short getCurrentLevel();
  public abstract int getTypeId();
  public abstract short getMaxLevelCount();
  public abstract String getTitle();
  public abstract String getItemName(byte type, short id);
  public abstract int[][] getItemData();
  public abstract void addChild(IconAnimation icon);

  public final void showPage() {
    Controller2.instance.showDialog(new ConfirmDialog(this.buildContent(), this::disableButton, null, DialogMode.DEFAULT));
  }
}
