/*
 * Shows six inventory entries as buttons in a two-column, three-row grid above a return button,
 * and lets the keyboard move between them. Each button is filled from inventory slots 0 to 5 and
 * is disabled when the slot is empty or the item is unusable. Every click goes to useItemOrPrompt.
 * setItems, called last in the constructor, sets selectedIndex, columns and items. handleInput
 * then moves selectedIndex with the arrow keys, and onUpdate requests focus for the selected
 * button on each update.
 */
package app.ui;

public final class ItemUseDialog extends Container implements Tickable {

    public final ItemEntry context;

    public final Container innerPanel;
    public final Widget3[] itemButtons;
    public final ResizableWidget returnButton;

    /**
     * Grid width for arrow-key moves. handleInput takes remainders by it, so it must be nonzero,
     * which setItems ensures.
     */
    public int columns = 0;
    public int selectedIndex;
    public Button[] items = new Button[0];

    public ItemUseDialog(final BattleScreen screen, final ItemEntry context) {

        this.context = context;

        setStyle("tm-target-inner-panel");

        // inner panel

        innerPanel = new Container();
        innerPanel.setStyle("dialoglayout");

        itemButtons = new Widget3[6];
        for (short i = 0; i < itemButtons.length; ++i) {
            itemButtons[i] = new Widget3("-", "");
            itemButtons[i].setStyle("/item-use-dialog-button");
            itemButtons[i].setAlign(Align.RIGHT);
            // Inventory slot i feeds button i. A null record leaves the button with its
            // placeholder text and disabled.
            final BattleUnitRecord record = Game.world.getInventory().get(i);
            if (record == null) {
                itemButtons[i].setEnabled(false);
            } else {
                Portrait portrait = itemButtons[i].getPortrait();
                portrait.setImage(Environment.getAssets().createIcon(record.getData().getIcon(), record.getFrameX(), record.getFrameY()));
                portrait.setSize(36, 36);
                portrait.setOffset(4, 2);

                if (Game.isMobile) {
                    portrait.setOffset(-5, -12);
                    portrait.setScale(2.0f);
                }
                itemButtons[i].setLabel(record.getLabel());
                // The button is usable only when the record is unlocked, the hero's level is above
                // 0 and the requirements accept that level for ItemCategory.USABLE. Otherwise it
                // shows text 79 and stays disabled.
                if (!record.isLocked() && this.context.getHero().getLevel() > 0 && (record.getRequirements().meets(ItemCategory.USABLE, this.context.getHero().getLevel()))) {
                    // A true result from canUse picks string 1868 and disables the button. A false
                    // result picks string 78 and enables it.
                    final boolean canNotCombine = record.getData().canUse(this.context.getHero().getLevel());
                    itemButtons[i].setText(Strings.get(canNotCombine ? 1868 : 78));
                    itemButtons[i].setEnabled(!canNotCombine);
                } else {
                    itemButtons[i].setText(Strings.get(79));
                    itemButtons[i].setEnabled(false);
                }
            }
            final BattleUnitRecord finalRecord = record;
            // Every button gets a handler, disabled ones included, and each handler is bound to
            // its own slot's record, which is null for an empty slot.
            itemButtons[i].onClick(() -> useItemOrPrompt(screen, context, finalRecord));
        }

        // footer

        if (Game.isMobile) {
            returnButton = new ResizableWidget(Strings.get(TextKeys.RETURN));
        } else {
            returnButton = new ResizableWidget(Strings.get(TextKeys.RETURN), 96, 30);
            table.setMinWidth(65.0f);
        }
        returnButton.setStyle("battle-button-return");
        returnButton.onClick(screen::close);

        // layout

        table.pad(15.0f);
        table.getDefaults().setSpace(3.0f);

        // This local shadows the field of the same name, so the button array is reached through
        // this.itemButtons.
        Table itemButtons = innerPanel.table;
        itemButtons.pad(15.0f);
        itemButtons.getDefaults().setSpace(3.0f);
        itemButtons.add(this.itemButtons[0]).next(this.itemButtons[1]).row();
        itemButtons.add(this.itemButtons[2]).next(this.itemButtons[3]).row();
        itemButtons.add(this.itemButtons[4]).next(this.itemButtons[5]).row();

        table.add(new Node()).expandX().row();
        table.add(innerPanel).row();
        table.add(new Node()).expandX().row();
        table.add(returnButton).fillX().center().pack();

        setItems(this.itemButtons, 2);
    }

    /**
     * Acts only while screen.itemDialog is open, and closes it first. It then finds the first of
     * the record's four stacks with a count below 1. If one is found, the item is used once into
     * that stack. Otherwise, when no stack is free, a ConfirmPrompt is shown with a message.
     */
    public static void useItemOrPrompt(final BattleScreen screen, final ItemEntry context, final BattleUnitRecord record) {
        // A null itemDialog means the dialog was already closed, so a repeated click does nothing.
        if (screen.itemDialog != null) {
            screen.closeDialog(screen.itemDialog);
            screen.itemDialog = null;
            byte free = -1;
            // For counts {3, 0, 2, 5} the loop stops at index 1. When all four counts are 1 or
            // more, free stays -1.
            for (byte j = 0; j < 4; ++j) {
                if (record.stacks.counts[j] < 1) {
                    free = j;
                    break;
                }
            }
            if (free >= 0) {
                SpawnSlot slot = context.slot;
                screen.useItem(slot.delayTicks, slot.id, record.tileIndex, (short) 1, free);
            } else {
                screen.prompt = new ConfirmPrompt(screen, context, record);
                final String replaceWith = Strings.lookup(TextId.MESSAGES, 0x9d, 0x27).replace('\n', ' ');
                screen.showMessage(replaceWith);
                screen.pushScreen(screen.getCurrent(), screen.prompt);
            }
        }
    }

    @Override
    public void onUpdate(Graphics g) {
        if (selectedIndex >= 0 && selectedIndex < items.length) {
            FocusManager.requestFocus(items[selectedIndex]);
        }
    }

    @Override
    public boolean handleInput(final InputEvent event) {
        // Every key press is consumed here, whether or not it matched a binding. Other events go
        // to the parent.
        if (KeyUtil.isKeyEvent(event.type) && event.isPressed()) {
            int x;
            if (Keys.isPressed(event.key, Key.CONFIRM)) {
                Button target = items[selectedIndex];
                if (((Node) target).enabled) {
                    UiNotifier.notify(target.target.id);
                }
            } else {
                if (returnButton != null && Keys.isPressed(event.key, Key.CANCEL)) {
                    UiNotifier.notify(returnButton.target.id);
                }
                if (Keys.isPressed(event.key, Key.RIGHT)) {
                    // With two columns, index 0 moves to 1. From 1 the candidate 2 gives remainder
                    // 0, so wrapping into the next row is refused.
                    if (((x = selectedIndex + 1) % columns) != 0) {
                        selectedIndex = x;
                    }
                } else if (Keys.isPressed(event.key, Key.LEFT)) {
                    // From 3, (3+1)%2 is 0 and the index becomes 2. From 2, (2+1)%2 is 1 and the
                    // move is refused.
                    if ((((x = selectedIndex) + 1) % columns) != 1) {
                        selectedIndex = x - 1;
                    }
                } else if (Keys.isPressed(event.key, Key.UP)) {
                    // Up and down move by a whole row and are refused outside 0 to items.length-1.
                    // From 4, down gives 6, which is past six items.
                    if ((x = selectedIndex - columns) >= 0) {
                        selectedIndex = x;
                    }
                } else if (Keys.isPressed(event.key, Key.DOWN) && (x = selectedIndex + columns) < items.length) {
                    selectedIndex = x;
                }
                if (selectedIndex >= 0 && selectedIndex < items.length) {
                    FocusManager.requestFocus(items[selectedIndex]);
                }
            }
            return true;
        }
        return super.handleInput(event);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * The columns argument is not read and the width is set to 2. Selection restarts at 0, with
     * focus on the first item when there is one.
     */
    public void setItems(final Button[] items, int columns) {
        this.selectedIndex = 0;
        this.columns = 2;
        this.items = items;
        if (items.length != 0) {
            FocusManager.requestFocus(items[0]);
        }
    }
}
