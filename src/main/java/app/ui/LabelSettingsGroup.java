/*
 * Builds a pair of settings widgets: a styled title label and a group holding one button that runs
 * the given action when clicked. The array is built once and returned as is.
 */
package app.ui;

public final class LabelSettingsGroup {
    public final Node[] widgets;

    public LabelSettingsGroup(String id, String title, Runnable action) {
        Hook label = new Hook(id);
        label.setStyle("label-settings-title");
        Button toggle = new Button(title);
        toggle.onClick(action);
        NodeGroup p = new NodeGroup(new Node[] { toggle });
        widgets = new Node[] { label, p };
    }

    public final Node[] getWidgets() {
        return widgets;
    }
}
