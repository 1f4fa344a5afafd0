package app.ui;

/**
 * A window that keeps the focus among its own widgets while it is open.
 */
public class ModalWindow extends Group2 {
}
