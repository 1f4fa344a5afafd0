/*
 * Builds a vertical menu of buttons in a fixed order: a header button, one button per channel in
 * sorted order, and a close button last. Keyboard presses move selectedIndex, and selectedButton
 * clamps it into range and moves focus. CONFIRM fires the selected button's handler and CANCEL
 * fires the close button's handler through UiNotifier. Layout gives every button a height of 25,
 * packs the panel and centers it on the display.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelWidget extends Node implements KeyboardNavigable {

    public final byte mode;
    public final Filter2 panel;

    public int selectedIndex = 0;
    /**
     * The order is header first, then channels, then close; the CANCEL key depends on the close
     * button staying last.
     */
    public final ArrayList buttons;

    public ChannelWidget(byte mode, boolean enableAll, String[] channelNames, int[] channelIds) {
        this.buttons = new ArrayList();
        this.mode = mode;
        this.setStyle("channelwidget");
        var panel = new Filter2();
        this.panel = panel;
        var rows = panel.createRowGroup();
        var cols = panel.createColumnGroup();
        Button f1;
        // With enableAll the header shows string 6751 formatted with the current channel's name;
        // otherwise it shows string 6750.
        if (enableAll) {
            var c = Strings.format(6751, Game.client.getCurrentChannel().getName());
            f1 = new Button(c);
        } else {
            f1 = new Button(Strings.get(6750));
        }
        f1.onClick(new HeaderAction(this));
        this.buttons.add(f1);
        // Ids start at 2 and follow the input order, because they are assigned before sorting; the
        // byte cast wraps past 127, so a 127th entry gets id 128, which becomes -128.
        var nextId = new AtomicInteger(2);
        var channels = new ArrayList();
        for (int i = 0; i < channelNames.length; ++i) {
            var idx = channelIds[i];
            var name = channelNames[i];
            var f = new ChannelEntry((byte) nextId.getAndIncrement(), name);
            channels.add(f);
        }
        // The raw list is sorted by ChannelEntry's natural ordering, so ChannelEntry must be
        // Comparable or sort throws ClassCastException.
        Collections.sort(channels);
        for (ChannelEntry tmp : (ArrayList<ChannelEntry>) channels) {
            var channel = tmp;
            var f = new Button(Strings.format(6751, ChannelEntry.nameOf(channel)));
            f.onClick(new EntryAction(this, channel));
            this.buttons.add(f);
        }
        var closeButton = new Button(Strings.get(Labels.CLOSE));
        closeButton.onClick(new CloseAction(this));
        this.buttons.add(closeButton);
        // Build panel
        for (var child : (ArrayList<Button>) this.buttons) {
            rows.addComponent(child);
            cols.addComponent(child);
        }
        panel.setRowGroup(rows.finish());
        panel.setColumnGroup(cols);
        this.addChild(panel);
    }

    @Override
    public void focusDefault(Graphics context) {
        if (this.selectedButton() != null) {
            FocusManager.requestFocus(this.selectedButton());
        }
    }

    @Override
    public void onFocus() {
        if (this.selectedButton() != null) {
            FocusManager.requestFocus(this.selectedButton());
        }
    }

    @Override
    public boolean handleInput(InputEvent input) {
        // Only press events drive navigation; releases and other actions go to the default
        // handling.
        if (!KeyUtil.isPress(input.action) || !input.isPressed()) {
            return super.handleInput(input);
        }

        if (GameSettings.matches(input.keyCode, Key.UP)) {
            // The index may step to -1 here; selectedButton clamps it back, so UP on the first
            // button keeps index 0.
            this.selectedIndex -= 1;
            if (this.selectedButton() != null)
                FocusManager.requestFocus(this.selectedButton());
            return true;
        } else if (GameSettings.matches(input.keyCode, Key.DOWN)) {
            this.selectedIndex += 1;
            if (this.selectedButton() != null)
                FocusManager.requestFocus(this.selectedButton());
            return true;
        } else if (GameSettings.matches(input.keyCode, Key.CONFIRM)) {
            var b = this.selectedButton();
            // The constructor adds at least a header and a close button, so b is not null unless
            // the list was emptied elsewhere.
            UiNotifier.notify(b.event.handler);
            return true;
        } else if (GameSettings.matches(input.keyCode, Key.CANCEL)) {
            // The last button is the close button, so CANCEL behaves like clicking close.
            UiNotifier.notify(((Button) this.buttons.get(this.buttons.size() - 1)).event.handler);
            return true;
        }

        return super.handleInput(input);
    }

    @Override
    public void layout() {
        for (var child : (ArrayList<Button>) this.buttons) {
            // Only the height is forced to 25; each button keeps its current width.
            child.setSize(child.width, 25);
        }
        this.panel.pack();
        {
            var u = this.panel;
            var s = Display.getLeft();
            var x = Layouts.center(Display.getWidth(), u.width, 2, s);
            // y centers vertically: with a display height of 600 and a panel height of 200, y is
            // top + 200.
            var y = Display.getTop() + ((Display.getHeight() - u.height) / 2);
            u.setPosition(x, y);
        }
        // The widget's end point is set to the panel's bottom-right corner, so the widget bounds
        // enclose the centered panel.
        this.setEnd(this.panel.x + this.panel.width, this.panel.y + this.panel.height);
    }

    /**
     * Clamps selectedIndex into 0..size-1 and stores the clamped value. For an empty list, size-1
     * is -1, which is then raised to 0; 0 >= 0 then returns null, which is the only null case.
     */
    public Button selectedButton() {
        if (this.selectedIndex >= this.buttons.size()) {
            this.selectedIndex = this.buttons.size() - 1;
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        if (this.selectedIndex >= this.buttons.size()) {
            return null;
        }
        else return (Button) this.buttons.get(this.selectedIndex);
    }

}
