/*
 * Button styled "button" whose input handler drops two key codes before normal handling; both
 * constructors apply the same style.
 */
package app.ui;

public final class ButtonWidget extends Button {
    public ButtonWidget(final String text) {
        super(text);
        this.setStyle("button");
    }

    public ButtonWidget() {
        this.setStyle("button");
    }

    @Override
    public final boolean handleInput(final InputEvent event) {
        if (KeyUtil.isKeyEvent(event.type)) {
            final int code;
            // Key codes 66 and 62 return false here, so the superclass never sees them and the
            // event is reported as unhandled.
            if ((code = event.keyCode) == 66 || code == 62) {
                return false;
            }
        }

        return super.handleInput(event);
    }
}
