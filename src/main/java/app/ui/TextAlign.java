/*
 * Four text alignment choices: left, right, centered and justified.
 */
package app.ui;

public enum TextAlign {
    LEFT, RIGHT, CENTER, JUSTIFY;
}
