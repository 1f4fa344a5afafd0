/*
 * A dialog whose text is the given message wrapped in a fixed format string.
 */
package app.ui;

public final class MessageDialog extends BaseDialog {
  public MessageDialog(Controller2 parent, byte type, String text) {
    super(parent, type, 203, 204);
    this.setText(Strings.format(2202, text));
  }
}
