/*
 * Names the two input modes: keyboard and scroll.
 */
package app.ui;

public enum InputMode
{
    keyboard,

    scroll;
}
