package app.ui;

/**
 * The layer that popups are shown on, over the screen; focus may move freely inside it.
 */
public class PopupLayer extends Node {
}
