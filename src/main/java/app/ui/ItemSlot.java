/*
 * Shows one item slot whose content depends on the sign of itemId. Zero means empty, a positive id
 * is an item from the registry, and a negative id is a lookup entry whose resolved type ordinal
 * picks a fixed icon. The constructor and setItem both run refresh, which sets the count text and
 * the icon widget, and then updateIcon, which sizes and positions SlotView from the margin and
 * size fields. A left-button press runs the optional click action, and setDropState turns drag
 * feedback into style flags.
 */
package app.ui;

public abstract class ItemSlot extends Widget3 {
    // ---- Data fields ----
    public short itemId;
    public short stackSize;
    public short flags;
    public byte variant;
    public int level;
    public boolean highlighted;
    public boolean hidden;
    public Runnable clickAction;
    public DropHandler dropHandler;

    public static final PropertyKey DRAG_ACTIVE_KEY = PropertyKey.of("dragActive");
    public static final PropertyKey DROP_OK_KEY = PropertyKey.of("dropOk");
    public static final PropertyKey DROP_BLOCKED_KEY = PropertyKey.of("dropBlocked");


    // ---- Layout fields ----
    public int marginX = 6;
    public int marginY = 4;
    public int slotWidth = 24;
    public int slotHeight = 24;

    public ItemSlot(final short itemId, final int level, final short stackSize, final short flags,
                    final boolean highlighted) {
        super("", "");
        this.addStyleClass("item-slot");
        this.flags = flags;
        this.itemId = itemId;
        this.level = level;
        this.stackSize = stackSize;
        this.highlighted = highlighted;
        this.refresh();
        this.updateIcon();
    }

    public void refresh() {
        UiNotifier.dispatch(UiEvent.REFRESH);
        this.alpha = 100;
        // Covers zero and negative ids alike, so a lookup-entry slot has no text or icon widget
        // and gets its picture only through updateIcon.
        if (this.itemId < 1) {
            this.setText("");
            this.icon = null;
            this.invalidateLayout();
        } else {
            final ItemInfo itemInfo = AppContext.itemRegistry.getItem(this.itemId);
            // Any negative stack size hides the count; a stack of 3 shows "3x" and a stack of 0
            // shows "0x".
            if (this.stackSize > -1) {
                this.setText(this.stackSize + "x");
            } else {
                this.setText("");
            }

            // An item with spellInfo gets an ItemIcon built with the current variant; any other
            // item gets its icon from IconFactory.
            if (itemInfo.spellInfo != null) {
                this.icon = new ItemIcon(itemInfo, this.variant, null);
                this.invalidateLayout();
            } else {
                this.icon = IconFactory.createIcon(itemInfo);
                this.invalidateLayout();
            }

        }
    }

    @Override
    public boolean handleInput(final InputEvent inputEvent) {
        // The event counts as handled whenever it matches, even with no clickAction set, so a
        // matching press never reaches the superclass handler.
        if (inputEvent.isMouseEvent() && inputEvent.action == 4 && inputEvent.button == 0) {
            if (this.clickAction != null) {
                this.clickAction.run();
            }
            return true;
        }
        return super.handleInput(inputEvent);
    }

    public final void setClickAction(final Runnable clickAction) {
        this.clickAction = clickAction;
    }

    /**
     * Acts through static SlotView methods rather than on this slot's own fields.
     */
    public void updateIcon() {
        if (this.itemId == 0) {
            SlotView.clear();
            return;
        } else if (this.itemId < 0) {
            // Negative ids refer to lookup entries; the icon depends on their resolved type.
            final PokemonInfo pokemonInfo = ItemLookup.getInstance().find((short) (this.itemId * -1));
            // Both early returns clear SlotView and skip the setPosition call at the end.
            if (pokemonInfo == null) {
                SlotView.clear();
                return;
            }

            // The resolved type's ordinal chooses the icon id; ordinal 9 and any ordinal above 17
            // fall to the default and request icon 0.
            switch (pokemonInfo.resolveTypeWithHolder(null, null).ordinal()) {
                case 0:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5420, false));
                    break;
                case 1:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5335, false));
                    break;
                case 2:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5421, false));
                    break;
                case 3:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5333, false));
                    break;
                case 4:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5353, false));
                    break;
                case 5:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5350, false));
                    break;
                case 6:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5403, false));
                    break;
                case 7:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5392, false));
                    break;
                case 8:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5401, false));
                    break;
                case 10:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5388, false));
                    break;
                case 11:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5422, false));
                    break;
                case 12:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5349, false));
                    break;
                case 13:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5351, false));
                    break;
                case 14:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5330, false));
                    break;
                case 15:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5334, false));
                    break;
                case 16:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5329, false));
                    break;
                case 17:
                    SlotView.setImage(IconCache.instance.getIcon((short) 5328, false));
                    break;
                default:
                    SlotView.setImage(IconCache.instance.getIcon((short) 0, false));
                    break;
            }
            SlotView.setSize(this.slotWidth, this.slotHeight);
        } else {
            SlotView.setImage(IconCache.instance.getIcon(this.itemId, false));
            SlotView.setSize(this.slotWidth, this.slotHeight);
        }
        SlotView.setPosition(this.marginX, this.marginY);
    }

    public void setMargins(final int marginX, final int marginY) {
        this.marginX = marginX;
        this.marginY = marginY;
    }

    public final void useLargeSize() {
        this.slotWidth = 48;
        this.slotHeight = 48;
    }

    public final void clearHighlight() {
        this.highlighted = false;
    }

    // ---- Assignment methods ----

    public void setItem(final byte variant, final short itemId, final short stackSize) {
        this.itemId = itemId;
        // A slot with no positive id keeps a stack size of 0, so a stale count cannot survive into
        // an empty or lookup-entry slot.
        this.stackSize = itemId > 0 ? stackSize : 0;
        this.variant = variant;
        // refresh runs before updateIcon here, in the same order as in the constructor.
        this.refresh();
        this.updateIcon();
    }

    /**
     * Does nothing here; subclasses can override it to react when an entry is bound.
     */
    public void onBind(final ItemEntry entry) {
    }

    public final void setDropHandler(final DropHandler dropHandler) {
        this.dropHandler = dropHandler;
    }

    public final void setDropState(final boolean dragActive, final boolean dropOk) {
        // The two flags never both hold. With the drag inactive both are cleared; with it active,
        // exactly one is set, depending on dropOk.
        this.styleState.setFlag(DROP_OK_KEY, dragActive && dropOk);
        this.styleState.setFlag(DROP_BLOCKED_KEY, dragActive && !dropOk);
    }

    @Override
    public void render(final Graphics graphics) {
        // A hidden slot draws nothing at all, not even what the superclass would draw.
        if (!this.hidden) {
            super.render(graphics);
        }
    }

    @Override
    public void renderOverlay(final Graphics graphics, final int x, final int y, final int z) {
    }
}
