/*
 * Labelled on/off control made of a label and a toggle field, exposed as children with the label
 * first. reset, isChecked, writeState and readState all use the toggle's model, and the saved
 * state is a single byte, so readState must consume exactly the byte writeState produced.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ToggleWidget implements Composite {
    public final DateField toggle = new DateField();
    public final Hook label;

    public ToggleWidget(final String text) {
        this.label = Composite.createLabel(text);
        // The toggle starts unchecked.
        this.toggle.setState(false);
    }

    @Override
    public final void reset() {
        this.toggle.model.setValue(false);
    }

    @Override
    public final Node[] getChildren() {
        return new Node[]{this.label, this.toggle};
    }

    @Override
    public final boolean isChecked() {
        return this.toggle.model.getValue();
    }

    @Override
    public final void writeState(final ByteBuffer buffer) {
        buffer.put(this.toggle.model.getValue() ? (byte) 1 : (byte) 0);
    }

    @Override
    public final void readState(final ByteBuffer buffer) {
        final Frame frame = this.toggle;
        boolean checked = false;
        // Only byte 1 means checked; 0 and every other value read as unchecked.
        if (buffer.get() == 1) {
            checked = true;
        }

        frame.model.setValue(checked);
    }
}
