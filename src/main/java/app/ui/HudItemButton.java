/*
 * Renders an item as a HUD button with a cached icon and an optional label. The label and icon
 * layout change with the compact setting, the mobile flag and debug mode. Layout computes a slot
 * width that resizeToSlot applies as both minimum and maximum size. Primary or secondary pointer
 * presses are consumed as a UI notification, and the pointer hooks are overridden as no-ops.
 */
package app.ui;

public final class HudItemButton extends Button
{
    public final int iconSize;
    public final Portrait icon;
    public int slotSize;

    public HudItemButton(int count, String label, short key)
    {
        // In compact mode on desktop, the button starts with no text and relies on the icon.
        super(GameSettings.compact && !Game.isMobile ? "" : label);
        this.slotSize = 0;
        this.iconSize = 32;
        icon = new Portrait(this);

        if (Game.isDebug() && GameSettings.compact)
        {
            if (count > 0)
            {
                // For example, the label "Potion" with a count of 3 becomes "Potion (3)". A count
                // of zero or less leaves the label unchanged.
                setLabel(label + " (" + Game.numberFormat.format(count) + ")");
            }
            else
            {
                setLabel(label);
            }

            this.setMinWidth(150);
        }

        final Icon icon = IconCache.get().getIcon(key, true);
        final Icon icon2 = IconCache.get().getHoverIcon(key);
        this.icon.setImages(icon, icon2);
        this.icon.setSize(24, 24);

        // A compact desktop button gets a fixed 24-wide slot with the icon at the origin. Every
        // other case offsets the icon by (4, 3), and the slot stays 0 until layout.
        if (GameSettings.compact && !Game.isMobile)
        {
            this.slotSize = 24;
            this.icon.setOffset(0, 0);
        }
        else
        {
            this.icon.setOffset(4, 3);
        }

        // Mobile enlarges the button and its icon; this runs after the offsets above and does not
        // change them.
        if (Game.isMobile)
        {
            this.setSize(480, 64);
            this.icon.setSize(48, 48);
            this.icon.setAlignment(Align.LEFT);
        }

        setStyle("hud-item-button");
    }

    @Override
    public final void onAttach(final Graphics g)
    {
        super.onAttach(g);
    }

    /**
     * These empty overrides mean the base class pointer handling never runs for this button.
     */
    @Override
    public final void onPointerDown(final TreeContext ctx)
    {
    }

    @Override
    public final void onPointerUp(final TreeContext ctx)
    {
    }

    @Override
    public final void onPointerDrag(final TreeContext ctx)
    {
    }

    @Override
    public final void onEnter(final Graphics g)
    {
        super.onEnter(g);
    }

    @Override
    public final void onLayout(final Tag g)
    {
        super.onLayout(g);

        if (!GameSettings.compact)
        {
            // The slot width is the text width plus 35, with a floor of 66. For example, text 20
            // wide gives 55, raised to 66, while text 50 wide gives 85. Compact mode keeps the
            // constructor's value.
            this.slotSize = this.textWidth() + 35;

            if (this.slotSize < 66)
            {
                this.slotSize = 66;
            }
        }
    }

    @Override
    public final boolean handleInput(final InputEvent ev)
    {
        // Only pointer events that are pressed and bound to the primary or secondary key are
        // consumed here. Everything else falls through to Button.
        if (Utils.isPointer(ev.kind) && ev.isPressed() && (GameSettings.matches(ev.keyCode, Key.PRIMARY) || GameSettings.matches(ev.keyCode, Key.SECONDARY)))
        {
            UiNotifier.notify(UiEvent.BUTTON_PRESS);
            return true;
        }

        return super.handleInput(ev);
    }

    @Override
    public final void resizeToSlot()
    {
        if (!Game.isMobile)
        {
            // Setting min and max to the same values fixes the button at slotSize by 32 on
            // desktop.
            this.setMinSize(this.slotSize, this.iconSize);
            this.setMaxSize(this.slotSize, this.iconSize);
        }
    }

    @Override
    public final void addToHud()
    {
        Canvas.current.attachTo(this, hudAnchor, Align.BOTTOM);
    }

    @Override
    public final void removeFromHud()
    {
        Canvas.current.remove();
    }

    @Override
    public final void refresh(Graphics g)
    {
        int state = 0;

        // The icon switches to state 1 while a hover or press is active, and back to 0 otherwise.
        if (InputState.isActive(TextWidget.EVENT_HOVER) || InputState.isActive(Node.EVENT_PRESS))
        {
            state = 1;
        }

        this.icon.setState(state);
    }
}
