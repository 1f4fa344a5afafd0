package app.ui;

/**
 * Names two device kinds: a joystick and removable media.
 */
public enum DeviceType {
    JOYSTICK,
    REMOVABLE_MEDIA;

    private DeviceType() {
    }
}
