/*
 * Shows one item as an icon button that behaves differently per platform: on mobile a click hands
 * the item to an ItemSelector, while on desktop a click opens a popup menu and a primary press
 * starts a drag. During a drag, handleInput forwards movement to the target holder's
 * DragController, marks the inventory slots, and on release drops onto that controller and ends
 * the drag. draw hides the button while dragging, and drawDragged paints only its icon at a given
 * position. The dragging field and the DRAG_ACTIVE state are always set and cleared together.
 */
package app.ui;

public final class DragButton extends Widget3 implements ItemDisplay {
    /**
     * Flag in this widget's states, set true when a drag starts and false when it ends.
     */
    public static final PropertyKey DRAG_ACTIVE = PropertyKey.of("dragActive");

    public ItemEntry item;
    public boolean dragging;
    /**
     * Holder whose data controller receives drag movement and the drop; when null, a press still
     * sets dragging, but nothing is forwarded or dropped.
     */
    public ItemHolder target;

    static {
        // The returned keys are discarded; these calls run once, when the class is initialized.
        PropertyKey.of("dropOk");
        PropertyKey.of("dropBlocked");
    }

    public DragButton(final ItemSelector setter, ItemEntry item, final ItemMenuProvider manager) {
        super("", "");
        setStyle("tm-button");
        image().setDrawable(IconCache.instance().iconFor(item.iconId()));
        // Mobile uses a 48x48 icon and desktop a 24x24 one, each with its own offset.
        if (Game.isMobile) {
            image().setSize(48, 48);
            image().setOffset(7, 10);
        } else {
            image().setSize(24, 24);
            image().setOffset(7, 5);
        }

        // ensureLoaded runs before the entry is stored on the button.
        item.ensureLoaded();
        this.item = item;
        // The handler uses the constructor's item argument, so a later setItem does not change
        // what a click selects or which menu is built; the desktop popup opens 25 units right of
        // and below posX, posY.
        this.onClick(() -> {
            if (Game.isMobile) {
                setter.select(item);
            } else {
                Popups.show(manager.createMenu(item, this), this, posX + 25, posY + 25);
            }

        });
    }

    @Override
    public final ItemEntry getItem() {
        return this.item;
    }

    @Override
    public final void layout() {
        super.layout();
        // The width is clamped to maxWidth only in compact layout, and the height is kept.
        if (Game.isCompactLayout() && this.width > maxWidth) {
            this.resize(maxWidth, this.height);
        }

    }

    @Override
    public final boolean handleInput(InputEvent inputEvent) {
        // Mobile input goes straight to the base widget, so all drag handling is desktop-only.
        if (Game.isMobile) {
            return super.handleInput(inputEvent);
        } else {
            if (inputEvent.isPrimary()) {
                // Any primary event during a drag is consumed here and returns true, whether or
                // not a target exists.
                if (this.dragging) {
                    if (inputEvent.isRelease()) {
                        if (this.target != null) {
                            // The drop goes to the target's controller together with this button
                            // and the release event.
                            DragController.drop(target.data, this, inputEvent);
                        }

                        this.dragging = false;
                        states.set(DRAG_ACTIVE, false);
                    } else if (this.target != null) {
                        target.data.handleDrag(inputEvent);
                    }

                    return true;
                }

                // A press starts the drag, but unlike the dragging branch it then falls through to
                // super.handleInput.
                if (inputEvent.pressed) {
                    this.dragging = true;
                    states.set(DRAG_ACTIVE, true);
                    if (this.target != null) {
                        DragController controller = this.target.data;
                        SlotPanel panel = GameScreen.current.inventory;
                        // For items whose definition has category HIGHLIGHTED, every slot's tint
                        // fades to DragController.HIGHLIGHT over 100, and a white Tint is created
                        // on first use; any other item sets DROP_TARGET on every slot instead.
                        if (this.getItem() != null && this.getItem().definition.category(false) == ItemCategory.HIGHLIGHTED) {
                            Color2 highlight = DragController.HIGHLIGHT;
                            SlotNode[] slots = panel.slots;
                            int count = slots.length;

                            for (int index = 0; index < count; ++index) {
                                Node slot = slots[index];
                                if (slot.tint == null) {
                                    slot.tint = new Tint(new TickCounter(slot), Color2.WHITE);
                                }
                                slot.tint.fadeTo(highlight, 100);
                            }
                        } else {
                            SlotNode[] slots = panel.slots;
                            int count = slots.length;

                            for (int index = 0; index < count; ++index) {
                                slots[index].states.set(Node.DROP_TARGET, true);
                            }
                        }

                        // source is set before handleDrag, so the controller receives this press
                        // with the button already recorded.
                        controller.source = this;
                        controller.handleDrag(inputEvent);
                    }
                } else {
                    int keyCode;
                    // A primary event that is neither a press nor part of a drag posts
                    // UiEvent.BACK and is consumed when its key code is 4 and it has no modifiers.
                    if (Utils.isKeyCode(keyCode = inputEvent.keyCode) && inputEvent.modifiers == 0 && keyCode == 4) {
                        UiNotifier.post(UiEvent.BACK);
                        return true;
                    }
                }
            }

            return super.handleInput(inputEvent);
        }
    }

    @Override
    public final void draw(Graphics batch) {
        // The button is not drawn while dragging; drawDragged draws the icon at the given
        // coordinates instead.
        if (!this.dragging) {
            super.draw(batch);
        }

    }

    @Override
    public final void drawDragged(Graphics graphics, int x, int y, int mode) {
        if (!Game.isMobile) {
            iconImage.drawAt(x, y);
        }
    }

    /**
     * Returns false on mobile, matching the mobile paths that skip dragging.
     */
    @Override
    public final boolean isInteractive() {
        return !Game.isMobile;
    }

    @Override
    public final void setItem(ItemEntry item) {
        // item and its holder must be non-null because holder.slotIndex is read; the icon is
        // looked up from the item's definition, not from its icon id.
        short slotIndex = item.holder.slotIndex;
        this.item = item;
        iconImage.setDrawable(IconCache.shared.lookupIcon(item.definition, false));
    }
}
