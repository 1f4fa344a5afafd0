package app.ui;

/** Item that creates a checkbox widget which toggles its {@code picked} flag. */
public final class CheckboxItem extends BaseComponent {
    public final Theme theme;

    /** <code>picked</code> — checked flag. */
    public final PropertyKey pickedKey = PropertyKey.of("picked");

    public CheckboxItem(String id, Owner theme) {
        super(id);
        this.theme = theme;
    }

    /** Flips the picked flag in the widget's property store. */
    private void togglePicked(StatefulWidget widget) {
        PropertyStore store = widget.store;
        // Each click inverts the stored value, so two clicks restore the original state.
        store.setBool(pickedKey, !store.getBool(pickedKey));
    }

    @Override
    public final Group createWidget(RenderContext2 rc, int inputKey) {
        CheckBoxWidget box = new CheckBoxWidget(this);
        box.setStyle(new StyleRef(theme, 0));
        // falls back to a fixed text when no label is set
        String label = this.label;
        if (label != null) {
            box.setText(label);
        } else {
            box.setText("checkbox");
        }
        // The lambda captures this box, so each created widget toggles its own store and not a
        // shared one.
        box.setOnClick(() -> togglePicked(box));
        return box;
    }
}
