/*
 * A text input inside a chat window. After a submit it echoes the submitted text into the host's
 * log when echo is on, then resets the host.
 */
package app.ui;

public final class TextLogView extends TextInput {
   public final ChatWindow host;

   public TextLogView(ChatWindow host, PropertyStore tag) {
      super(tag);
      this.host = host;
   }

   private void flushLog() {
      // If the host input was not submitted, nothing happens, and reset is not called either.
      if (this.host.input.submitted) {
         if (this.host.echo) {
            // The text is read before reset runs.
            this.host.appendLog(this.host.input.field.text.toString());
         }

         this.host.reset();
      }
   }

   @Override
   public void onSubmit() {
      super.onSubmit();
      // The nested post defers flushLog by two passes through Core.loop's queue.
      Core.loop.post(() -> {
         Core.loop.post(this::flushLog);
      });
   }
}
