package app.ui;

public final class ButtonWidget extends Frame {
    public ButtonWidget(final String text) {
        super(text);
        this.setStyleName("button");
    }

    public ButtonWidget() {
        this.setStyleName("button");
    }

    /**
     * Action keys with code 66 or 62 return false without reaching the base handler. All other
     * input falls through to super.
     */
    @Override
    public final boolean handleInput(final InputEvent event) {
        if (KeyUtil.isActionKey(event.key)) {
            final int code;
            if ((code = event.code) == 66 || code == 62) {
                return false;
            }
        }

        return super.handleInput(event);
    }
}
