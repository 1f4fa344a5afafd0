/*
 * Console command "say" that joins its arguments with single spaces and sends the text to chat
 * unless it is empty.
 */
package app.ui;

public final class SayCommand extends ConsoleCommand {
   public SayCommand() {
      super("say");
   }

   @Override
   public final void execute(String[] args) {
      String message = "";

      // Index 0 is skipped; for example [say, hi, there] gives "hi there", and [say] alone sends
      // nothing.
      for(int i = 1; i < args.length; ++i) {
         StringBuilder builder = TextUtil.builderOf(message);
         String word = args[i];
         message = builder.append(word).toString();
         if(i != args.length - 1) {
            message = StringHelper.concat(message, " ");
         }
      }

      if(message.length() != 0) {
         Game.chat.send(message);
      }
   }
}
