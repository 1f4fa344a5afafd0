/*
 * Five operating system constants with no fields or behaviour.
 */
package app.ui;

public enum    OperatingSystem {
    Windows, Linux, MacOsX, Android, IOS
}
