package app.ui;

/**
 * Layout orientation.
 */
public enum Orientation {
    /**
     * Declaration order fixes the ordinals: HORIZONTAL is 0, VERTICAL is 1.
     */
    HORIZONTAL,
    VERTICAL
}
