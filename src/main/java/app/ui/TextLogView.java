package app.ui;

public final class TextLogView extends TextInput {
   public final Cell host;

   public TextLogView(Cell host, PropertyStore tag) {
      super(tag);
      this.host = host;
   }

   private void flushLog() {
      // Acts only after a submit. With echo set, the text is logged before reset() clears it.
      if (this.host.input.submitted) {
         if (this.host.echo) {
            this.host.appendLog(this.host.input.field.text.toString());
         }

         this.host.reset();
      }
   }

   @Override
   public void onSubmit() {
      super.onSubmit();
      // The nested post defers flushLog by two passes through Scene.main's queue.
      Scene.main.post(() -> {
         Scene.main.post(this::flushLog);
      });
   }
}
