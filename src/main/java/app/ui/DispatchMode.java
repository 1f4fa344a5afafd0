/*
 * Declares the two constants, INLINE and BLOCK, of a dispatch mode.
 */
package app.ui;

public enum DispatchMode {
    INLINE,
    BLOCK
}
