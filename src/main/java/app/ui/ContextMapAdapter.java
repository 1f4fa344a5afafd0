/*
 * An MdcAdapter under another name, adding no methods of its own.
 */
package app.ui;

public interface ContextMapAdapter extends MdcAdapter {
}
