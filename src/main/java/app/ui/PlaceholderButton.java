/*
 * A button with a fixed placeholder label that always aligns left, whatever alignment is
 * requested.
 */
package app.ui;

public final class PlaceholderButton extends Button {

    public PlaceholderButton() {
        super("- ?????");
    }

    @Override
    public void setAlignment(Align align) {
        super.setAlignment(Align.LEFT);
    }

}
