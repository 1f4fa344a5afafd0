package app.ui;

/**
 * Whether touches reach a widget: enabled, disabled, or only its children.
 */
public enum TouchMode {
    enabled,
    disabled,
    childrenOnly
}
