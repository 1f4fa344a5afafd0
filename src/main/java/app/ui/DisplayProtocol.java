/*
 * Two display protocols, each carrying an int code; fromFlag picks X11 when true and Wayland when
 * false.
 */
package app.ui;

public enum DisplayProtocol {
    Wayland(393219),
    X11(393220);

    public final int code;

    DisplayProtocol(int code) {
        this.code = code;
    }

    public static DisplayProtocol fromFlag(boolean useX11) {
        return (useX11 ? X11 : Wayland);
    }

    public int getCode() {
        return code;
    }
}
