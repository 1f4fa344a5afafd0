/*
 * Builds and drives the battle panel for choosing a move: five buttons, four filled from the
 * player's move list and a fifth from the battle's last move, plus a return button. Each button
 * gets a MoveListener holding its index. selectMove turns an index into a confirm dialog;
 * accepting it pushes a MoveAction onto the session queue and leaves the menu. selectedIndex is
 * shared between keyboard navigation in handleKey and the focus that update re-requests.
 */
package app.ui;

public final class BattleMovePanel extends Group2 {
    public final Battle host;
    public final Widget3[] moveButtons;
    public final ResizableWidget returnButton;
    public final BattleView battle;
    /**
     * Index of the focused button, 0 to 4; it starts at 0 even if that button is disabled, and
     * handleKey only ever stores an enabled index.
     */
    public int selectedIndex = 0;

    public BattleMovePanel(Battle host, BattleView view) {
        this.host = host;
        this.battle = view;
        host.setStatusText("");

        this.setStyle("battle-panel-dark");

        Hook panelLabel = new Hook(Strings.lookup(ActionPhase.MOVE_PANEL, 157, 39));

        moveButtons = new Widget3[5];

        for (byte x = 0; x < moveButtons.length; x++) {
            moveButtons[x] = new Widget3("", "");
            moveButtons[x].setStyle("battle-move-button-left");
            moveButtons[x].setAlign(Align.RIGHT);

            moveButtons[x].setListener(new MoveListener(this, x));
        }

        // Slots 0 to 3 read the player's move list and slot 4 the battle's last move; an id of 0
        // marks an empty slot.
        for (int i = 0; i < moveButtons.length; i++) {
            short id;

            if(i == 4) {
                id = battle.getLastMove();
            } else {
                id = battle.getPlayer().getMoves().moveAt(i);
            }

            // An empty slot shows a dash, is disabled and has its icon and portrait removed.
            if (id == 0) {
                moveButtons[i].setText("-");
                moveButtons[i].setSubtext("");
                moveButtons[i].setEnabled(false);

                moveButtons[i].getIcon().clear();
                moveButtons[i].setPortrait(null);
                moveButtons[i].refresh();
            } else {
                moveButtons[i].setEnabled(true);
                PokemonInfo info = ItemLookup.instance().find(id);

                moveButtons[i].setPortrait(PortraitFactory.make(info, battle.getPlayer()));
                moveButtons[i].setSubtext(IconFactory.label(info));

                Keyframes curve = info.resolveType(battle.getPlayer().getMoves());

                moveButtons[i].getIcon().setSprite(Assets.instance().getSprite(curve.spriteId()));
                moveButtons[i].getIcon().setBounds(153, 10);
                // Mobile replaces the desktop icon placement of (153, 10) with (100, 15) at double
                // scale.
                if(Game.isMobile) {
                    moveButtons[i].getIcon().setBounds(100, 15);
                    moveButtons[i].getIcon().setScale(2.f);
                }
                moveButtons[i].setText(info.getDisplayName());

                moveButtons[i].refresh();
            }
        }

        // Slot 4 is filled for display but disabled here, so arrow navigation in handleKey skips
        // it.
        moveButtons[4].setEnabled(false);

        returnButton = new ResizableWidget(Strings.get(Texts.RETURN), 96, 30);
        returnButton.setStyle("battle-button-return");
        returnButton.setListener(new StopTask(this));

        if(Game.isMobile) {
            returnButton.setSize(116, 116);
        }

        // The primary layout is added as a row: moves 0 and 1 with the label and return button,
        // then moves 2 to 4. The secondary layout, a two-by-two grid with the label, return button
        // and slot 4 in a column, becomes the panel's layout.
        LayoutBuilder primary = this.newLayout().combine(
                this.newRow().group(moveButtons[0], moveButtons[1], panelLabel, returnButton),
                this.newRow().group(moveButtons[2], moveButtons[3], moveButtons[4])
        );

        this.addRow(primary);

        LayoutBuilder secondary = this.newLayout().combine(
                this.newRow().group(moveButtons[0], moveButtons[2]),
                this.newRow().group(moveButtons[1], moveButtons[3]),
                column(row(panelLabel, returnButton)).withChild(moveButtons[4])
        );

        this.setLayout(secondary);
    }

    /**
     * Accept path of a move dialog: shows two battle messages, queues the chosen index for the
     * battle's pokemon, then closes the move menu.
     */
    private void confirmMove(String move, byte moveIndex) {
        this.host.showMessage(Strings.format((byte) 2, ActionPhase.MOVE_PANEL, 157, 40,
                this.battle.pokemon.getName(), move));

        this.host.showMessage(Strings.format((byte) 2, ActionPhase.MOVE_PANEL, 157, 41,
                this.battle.pokemon.getName(), Strings.get(this.battle.nameId + 110000)));

        Game.session.queue.push(new MoveAction(moveIndex, this.battle.pokemon.id, this.battle.nameId));

        this.host.exitMoveMenu();
    }

    /**
     * Queues a MoveAction with the negative index just as confirmMove does, but shows one message
     * instead of two.
     */
    private void declineMove(byte moveIndex) {
        this.host.showMessage(Strings.format((byte) 2, ActionPhase.MOVE_PANEL, 157, 38,
                this.battle.pokemon.getName(), Strings.get(this.battle.nameId + 110000)));

        Game.session.queue.push(new MoveAction(moveIndex, this.battle.pokemon.id, this.battle.nameId));
        this.host.exitMoveMenu();
    }

    public final void selectMove(byte index) {
        Canvas.current.clearOverlay();
        String question;

        // A negative index asks a different question and leads to declineMove instead of
        // confirmMove.
        if (index < 0) {
            question = Strings.format((byte) 2, ActionPhase.MOVE_PANEL, 157, 35,
                    battle.pokemon.getName(), Strings.get(battle.nameId + 110000));

            Canvas.current.showDialog(new ConfirmDialog(question, () -> declineMove(index), this));
        } else {
            // A non-negative index must lie within the pokemon's move id array, or this lookup
            // fails.
            final String move = Strings.get(battle.pokemon.moves.ids[index] + 110000);

            question = Strings.format(5058, move,
                    Strings.get(battle.nameId + 110000));

            Canvas.current.showDialog(new ConfirmDialog(question, () -> confirmMove(move, index), this));
        }
    }

    @Override
    public final void update() {
        super.update();

        // Each portrait is centred horizontally at y 15. For example, a button 200 wide with a
        // portrait 60 wide gives x = 100 - 30 = 70.
        if (Game.isMobile) {
            for (int i = 0; i < this.moveButtons.length; i++) {
                Widget3 widget = this.moveButtons[i];
                widget.portrait.setBounds(widget.width / 2 - widget.portrait.getWidth() / 2, 15);
            }
        }

        // Focus is requested again on every update, so it returns to selectedIndex even if
        // something else took it.
        FocusManager.requestFocus(this.moveButtons[this.selectedIndex]);
    }

    @Override
    public final boolean handleKey(InputEvent event) {
        if (!KeyUtil.isKey(event.code)) return super.handleKey(event);
        if (!event.isPressed()) return super.handleKey(event);

        // Confirm fires only for slots 0 to 3 while the panel is active. When it does not fire,
        // the event falls through to the checks below and finally to the parent.
        if (GameSettings.matches(event.key, Key.CONFIRM)) {
            if (this.selectedIndex >= 0 && this.selectedIndex <= 3) {
                if (this.isActive()) {
                    UiNotifier.fire(this.moveButtons[this.selectedIndex].event.action);
                    return true;
                }
            }
        }
        if (GameSettings.matches(event.key, Key.CANCEL)) {
            if (this.returnButton.enabled) {
                if (this.isActive()) {
                    UiNotifier.fire(this.returnButton.event.action);

                    return true;
                }
            }
        }

        // RIGHT moves 0→1, 2→3 and 3→4. UP moves 1→0, 3→2 and 4→3. LEFT moves back by two (4→2,
        // 3→1, 2→0) or by one from 1. DOWN moves forward by two (0→2, 1→3, 2→4). Every other case
        // stays where it was after clamping.
        if (GameSettings.matches(event.key, Key.RIGHT)
                || GameSettings.matches(event.key, Key.UP)
                || GameSettings.matches(event.key, Key.DOWN)
                || GameSettings.matches(event.key, Key.LEFT)) {
            int index = this.selectedIndex;

            // buttons sit in two columns: even indices left, odd indices right
            if (GameSettings.matches(event.key, Key.RIGHT)) {
                if ((index + 1) % 2 != 0 || index == 3) {
                    index++;
                }
            } else if (GameSettings.matches(event.key, Key.UP)) {
                if ((index + 1) % 2 != 1 || index == 4) {
                    index--;
                }
            } else if (GameSettings.matches(event.key, Key.LEFT)) {
                if (index - 2 >= 0) {
                    index -= 2;
                } else {
                    index--;
                }
            } else if (GameSettings.matches(event.key, Key.DOWN)) {
                if (index + 2 <= 4) {
                    index += 2;
                }
            }

            // Clamping to 0..4 happens before the enabled check. For example, LEFT from 0 gives
            // -1, which becomes 0.
            if (index < 0) {
                index = 0;
            }

            if (index >= 4) {
                index = 4;
            }

            // Disabled buttons are skipped in the direction of travel. If that runs past either
            // end, the key is consumed and the selection is left unchanged. With slot 4 disabled,
            // RIGHT from 3 tries 4, then 5, and returns.
            while (!this.moveButtons[index].enabled) {
                if (this.selectedIndex > index) {
                    index--;
                } else if (this.selectedIndex <= index) {
                    index++;
                }

                if (index >= this.moveButtons.length || index < 0) {
                    return true;
                }
            }

            this.selectedIndex = index;

            FocusManager.requestFocus(this.moveButtons[selectedIndex]);

            // The new button's tooltip is shown below the panel, or the overlay is cleared if it
            // has none.
            Object tooltip = this.moveButtons[this.selectedIndex].tooltip;

            if (tooltip != null) {
                Canvas.current.showTooltip(this, tooltip, Align.BOTTOM);
            } else {
                Canvas.current.clearOverlay();
            }

            return true;
        }

        return super.handleKey(event);
    }
}
