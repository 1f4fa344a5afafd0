/*
 * Five kinds of file location as plain constants, with no behavior.
 */
package app.ui;

public enum FileType {
    Classpath, Internal, External, Absolute, Local
}
