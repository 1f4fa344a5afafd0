/*
 * A button that captures a key binding. A click starts waiting, and the static pending field
 * tracks the single waiting button. The next press with a code from 0 to 255 is stored through the
 * subclass's setKeyCode. Clicking again, losing focus, or another button taking pending cancels
 * the capture.
 */
package app.ui;

public abstract class KeyBindButton extends Button implements KeyboardNavigable {

    /**
     * Holds the button that is waiting for a key, or null, and is shared across all instances.
     */
    public static KeyBindButton pending = null;

    public int keyCode;
    public boolean waitingForKey = false;

    public KeyBindButton(Key key) {
        this.setStyle("button");
        this.setKeyCode(key.getCode());
        this.onClick(this::onClick);
    }

    public final void onClick() {
        KeyBindButton previous = pending;
        // If any button is already waiting, including this one, the click cancels that capture by
        // setting its code to -1 instead of starting a new one.
        if (previous != null) {
            previous.setKeyCode(-1);
            previous.waitingForKey = false;
            pending = null;
            return;
        }

        this.setLabel(Strings.get(1323));
        this.waitingForKey = true;
        pending = this;
    }

    @Override
    public final boolean handleInput(InputEvent input) {
        if (this.waitingForKey && KeyUtil.isPress(input.action)) {
            int pressedKey = input.keyCode;
            // Codes outside 0..255 are not stored; the event falls through and the button keeps
            // waiting.
            if (pressedKey >= 0 && pressedKey <= 0xff) {
                this.setKeyCode(pressedKey);
                this.waitingForKey = false;
                pending = null;
                return true;
            }
        }
        if (input.clickCount == 1 && input.action == 4) {
            this.setKeyCode(0);
        }
        return super.handleInput(input);
    }

    @Override
    public final void onBlur() {
        // Losing focus during capture clears the binding to -1.
        if (this.waitingForKey) {
            this.setKeyCode(-1);
            this.waitingForKey = false;
            pending = null;
        }
    }

    @Override
    public final void draw(Graphics context) {
        // A button still marked waiting after another button took pending drops its wait and
        // clears its code to -1.
        if (this.waitingForKey && pending != this) {
            this.setKeyCode(-1);
            this.waitingForKey = false;
        }
        super.draw(context);
    }

    public abstract void setKeyCode(int keyCode);

}
