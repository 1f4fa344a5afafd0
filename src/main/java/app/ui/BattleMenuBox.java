/*
 * Battle move picker made of five labelled buttons and a return button. The constructor fills
 * slots 0 to 3 from the unit's move set and slot 4 from the extra move id passed in, and disables
 * any slot whose id is 0. It then always disables slot 4. onKey moves selectedIndex over a
 * two-column grid and requests focus for the selected button. Confirm fires the selected enabled
 * button's click, while cancel and the return button both call select with -1. layoutChildren
 * fixes the panel at 800x115, centred horizontally.
 */
package app.ui;

public final class BattleMenuBox extends BasePanel {

    public final ResizableWidget returnButton;

    public final LabeledButton[] buttons;

    public final LayoutPanel npcPanel;

    /**
     * Index into buttons, changed only by onKey; it starts at 0.
     */
    public int selectedIndex;
    /**
     * Grid width used by onKey, so even indices form the left column and odd indices the right.
     */
    public final int columns = 2;

    public BattleMenuBox(final byte byte1, final short n, final BattleUnit unit) {
        super(byte1, Policy.DEFAULT);
        this.setStyle("messagebox");
        (this.npcPanel = new LayoutPanel()).setStyle("npc-interaction-panel");
        this.npcPanel.setOpaque(true);
        this.buttons = new LabeledButton[5];
        for (byte b = 0; b < this.buttons.length; ++b) {
            this.buttons[b] = new LabeledButton("", "");
            this.buttons[b].setStyle("battle-move-button-left");
            this.buttons[b].setAlignment(Align.RIGHT);
        }
        for (byte b2 = 0; b2 < this.buttons.length; ++b2) {
            short move;
            // Slot 4 takes the extra move id n instead of a move-set entry.
            if (b2 == 4) {
                move = n;
            }
            else {
                move = unit.getMoveSet().getMove(b2);
            }
            // An id of 0 marks an empty slot. It shows "-", is disabled, has its style reset and
            // its icon cleared, and gets no click handler.
            if (move == 0) {
                this.buttons[b2].setLabel("-");
                this.buttons[b2].setSubtitle("");
                this.buttons[b2].setEnabled(false);
                this.buttons[b2].getStyle().reset();
                this.buttons[b2].setIcon(null);
                this.buttons[b2].refresh();
            }
            else {
                this.buttons[b2].setEnabled(true);
                final PokemonInfo find = ItemLookup.instance().find(move);
                this.buttons[b2].setIcon(IconLoader.load(find, unit));
                this.buttons[b2].setSubtitle(IconFactory.getName(find));
                this.buttons[b2].setLabel(find.getDisplayName());
                // The loop variable changes, so it is copied into a final local for the lambda to
                // capture this slot's index.
                final byte b4 = b2;
                this.buttons[b2].onClick(() -> this.select(b4));
                // The move's type, resolved against the unit's move set, picks the button's
                // background sprite, which is drawn at 153x10.
                final Keyframes resolveType = find.resolveType(unit.getMoveSet());
                this.buttons[b2].getStyle().setImage(SpriteCatalog.instance().getSprite(resolveType.getSpriteKey()));
                this.buttons[b2].getStyle().setImageSize(153, 10);
                this.buttons[b2].setLabel(find.getDisplayName());
                this.buttons[b2].refresh();
            }
        }
        // Slot 4 stays disabled even when it holds a move, so it is shown but cannot be confirmed.
        this.buttons[4].setEnabled(false);
        this.returnButton = new ResizableWidget(Strings.get(Labels.RETURN), 96, 30);
        this.returnButton.setStyle("battle-button-return");
        // -1 is the "back" selection, also sent by the cancel key in onKey.
        this.returnButton.onClick(() -> this.select((byte)(-1)));
        // Horizontal layout: the first column holds buttons 0, 1 and 4, and the second holds 2 and
        // 3.
        this.npcPanel.setHorizontalGroup(this.npcPanel.newHorizontal().build(this.npcPanel.newVertical().group((Node)this.buttons[0], (Node)this.buttons[1], (Node)this.buttons[4]), this.npcPanel.newVertical().group((Node)this.buttons[2], (Node)this.buttons[3])));
        // Vertical layout: rows are {0,2}, then {1,3}, then {4} alone, so slot 4 sits on a third
        // row under the left column.
        this.npcPanel.setVerticalGroup(this.npcPanel.newHorizontal().build(this.npcPanel.newVertical().group((Node)this.buttons[0], (Node)this.buttons[2]), this.npcPanel.newVertical().group((Node)this.buttons[1], (Node)this.buttons[3]), this.npcPanel.newVertical().group((Node)this.buttons[4])));
        this.addChild((Node)this.npcPanel);
        this.addChild((Node)this.returnButton);
    }

    @Override
    public final boolean onKey(final int n) {
        // Right moves only from the left column. From 2, (2+1)%2=1, so the index becomes 3. From
        // 3, (3+1)%2=0, so it stays.
        if (GameSettings.matches(n, Key.RIGHT)) {
            if ((this.selectedIndex + 1) % this.columns != 0) {
                ++this.selectedIndex;
            }
        }
        else if (GameSettings.matches(n, Key.LEFT)) {
            // Left moves only from the right column. From 3, (3+1)%2=0≠1, so the index becomes 2.
            // From 2, 3%2=1, so it stays.
            if ((this.selectedIndex + 1) % this.columns != 1) {
                --this.selectedIndex;
            }
        }
        else if (GameSettings.matches(n, Key.UP)) {
            // Up and down move a whole row. Down from 2 to 4 is allowed because 4<5, but down from
            // 3 to 5 is not.
            if (this.selectedIndex - this.columns >= 0) {
                this.selectedIndex -= this.columns;
            }
        }
        else if (GameSettings.matches(n, Key.DOWN) && this.selectedIndex + this.columns < this.buttons.length) {
            this.selectedIndex += this.columns;
        }
        if (this.selectedIndex >= 0 && this.selectedIndex < this.buttons.length) {
            FocusManager.requestFocus(this.buttons[this.selectedIndex]);
        }
        // Confirm acts only while the box is shown and the selected button is enabled, and it
        // sends that button's action id as a click.
        if (GameSettings.matches(n, Key.CONFIRM) && this.isShown()) {
            final Button button = this.buttons[this.selectedIndex];
            if (((Node)button).enabled) {
                UiNotifier.notifyClick(button.action.id);
            }
        }
        else if (GameSettings.matches(n, Key.CANCEL)) {
            this.select((byte)(-1));
        }
        // Every key is reported as handled, so the box consumes all key input.
        return true;
    }

    @Override
    public final boolean isBlocking() {
        return false;
    }

    @Override
    public final void onLayoutChanged(final TreeContext treeContext) {
        // Stretches the panel to screen width and 240 high; layoutChildren later sets it back to
        // 800x115.
        this.npcPanel.setSize(Game.screen.getScreenWidth(), 240);
    }

    @Override
    public final void layoutChildren() {
        this.npcPanel.setSize(800, 115);
        // Example: a screen height of 900 gives (900-500)/4=100, so the panel's top is at 450. The
        // x value screenWidth/2-400 centres the 800-wide panel.
        final int offsetY = (Game.screen.getScreenHeight() - 500) / 4;
        this.npcPanel.setPosition(Game.screen.getScreenWidth() / 2 - 400, offsetY + 350);
        this.returnButton.pack();
        this.returnButton.setMinSize(128, 24);
        // Aligns the return button to the panel's bottom-right corner, using the button's size
        // after pack and the minimum size.
        this.returnButton.setPosition(this.npcPanel.getRight() - ((Node)this.returnButton).width, this.npcPanel.getBottom() - this.returnButton.height);
        this.pack();
    }

    @Override
    public final void onSizeChanged(final int n, final int n2) {
    }

    @Override
    public final boolean isFocusable() {
        return false;
    }
}
