/*
 * Shows a dialog with a title label, three read-only toggles and an OK button. The toggles show
 * bits 0 to 2 of a flag value read from the current session's settings, and each has two labels
 * built from fixed numbers or an item name. CONFIRM and CANCEL both fire the OK button's handler,
 * and onAction moves focus to the callback after the base action runs.
 */
package app.ui;

import java.text.NumberFormat;

public final class ConfirmWidget extends BaseScreen2 implements KeyboardNavigable {

    public final Checker callback;
    public final Button confirmButton;
    public final Panel dialogPanel;

    public ConfirmWidget(Checker callback) {
        super(false, false);

        this.callback = callback;
        this.setStyle("confirm-widget");

        var panel = new Panel();
        panel.setStyle("confirm-panel");
        this.dialogPanel = panel;

        var panelBody = panel.content;
        panelBody.pad(10.0f);
        panelBody.defaults().left().space(5.0f);
        panelBody.add(new Label(Strings.get(16777271))).colspan(3).expandX();
        panelBody.row();

        // With no session, flags stays 0 and all three toggles show unchecked.
        short flags = 0;
        {
            GameState2 game;
            if ((game = Game.session) != null) {
                flags = game.getSettings().getFlags((byte) 4, (short) 1495);
            }
        }

        var toggles = new CyclicChoice[3];
        Label[] labels = new Label[3];
        Label[] labels1 = new Label[3];

        for (int i = 0; i < 3; i++) {
            toggles[i] = new CyclicChoice();
            // The toggles only display state; the user cannot change them.
            toggles[i].setEditable(false);
            // Toggle i shows bit i; for example, flags 5 (binary 101) checks toggles 0 and 2 and
            // leaves toggle 1 unchecked.
            toggles[i].setChecked((flags & (1 << i)) != 0);
            labels[i] = new Label();
            labels1[i] = new Label();
            panelBody.add(toggles[i]).append(labels[i]).append(labels1[i]);
            panelBody.row();
        }

        // Numbers go through the default-locale NumberFormat, so 9999 appears with grouping, such
        // as 9,999 in English locales.
        labels[0].setText(Strings.format(16777268, NumberFormat.getInstance().format(999L)));
        labels1[0].setText(Strings.format(16777270, NumberFormat.getInstance().format(500L)));
        labels[1].setText(Strings.format(16777268, NumberFormat.getInstance().format(9999L)));
        labels1[1].setText(Strings.format(16777270, NumberFormat.getInstance().format(5000L)));
        labels[2].setText(Strings.format(16777269, NumberFormat.getInstance().format(8L)));
        labels1[2].setText(Controller2.getInstance().getItem((short) 4675).getName());

        Button okBtn;
        this.confirmButton = (okBtn = new Button(Strings.get(Labels.OK)));
        okBtn.onClick(this::onAction);

        ((TableRow) panel.content.newRow()).add(okBtn).colspan(3).alignRight();

        panel.arrange();
        this.addChild(panel);
        // Stores the screen that was current when the dialog was built, before this dialog is
        // shown.
        this.previous = Game.currentScreen();
    }

    @Override
    public boolean onAction() {
        // The base action runs first, and focus then moves to the callback component.
        super.onAction();
        FocusManager.requestFocus(this.callback);
        return true;
    }

    @Override
    public void focusDefault(Graphics context) {
        FocusManager.requestFocus(this.confirmButton);
    }

    @Override
    public boolean handleInput(InputEvent input) {
        if (!KeyUtil.isPress(input.action) || !input.isPressed())
            return super.handleInput(input);

        int keyCode = input.keyCode;
        // Both keys act like pressing OK; the dialog has no separate cancel path.
        if (GameSettings.matches(keyCode, Key.CONFIRM) || GameSettings.matches(keyCode, Key.CANCEL)) {
            UiNotifier.notify(this.confirmButton.event.handler);
            return true;
        }

        return super.handleInput(input);
    }

    @Override
    public void layout() {
        super.layout();
        // The panel is packed before it is centered, so centering uses its final size;
        // fitToContent then sizes the screen around it.
        this.dialogPanel.pack();
        this.dialogPanel.positionAt(Align.CENTER);
        this.fitToContent();
    }

}
