package app.ui;

/**
 * Asks a question: confirming closes the dialog and runs its action, cancelling only closes it.
 * The owner is the widget that asked.
 */
public class ConfirmDialog extends Group2 {
   public final Runnable action;
   public final Node owner;
   public final Button confirmButton;
   public final Button cancelButton;

   public ConfirmDialog(String question, Runnable action, Node owner) {
      this(null, question, Strings.get(Labels.OK), action, owner);
   }

   /**
    * With a title before the question and the confirm button's own text.
    */
   public ConfirmDialog(String title, String question, String confirmText, Runnable action, Node owner) {
      this.action = action;
      this.owner = owner;
      setStyle("dialog");
      Node header = headerRow();
      if (title != null) {
         header.with(new Hook(title));
      }
      setHeader(header.with(new Hook(question)));
      confirmButton = new Button(confirmText);
      confirmButton.onClick(this::confirm);
      cancelButton = new Button(Strings.get(Labels.CANCEL));
      cancelButton.onClick(this::close);
      setFooter(footerRow().with(confirmButton).with(cancelButton));
   }

   public final void confirm() {
      close();
      if (action != null) {
         action.run();
      }
   }

   public final void close() {
      if (parent != null) {
         parent.removeChild(this);
      }
   }
}
