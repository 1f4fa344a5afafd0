/*
 * Names six platform kinds as plain enum constants with no data or behaviour.
 */
package app.ui;

public enum PlatformType {
    Android,
    Desktop,
    HeadlessDesktop,
    Applet,
    WebGL,
    iOS;
}
