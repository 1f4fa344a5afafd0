package app.ui;

/**
 * The chat window: the last lines of the chat log over a line to type in. A typed line goes to
 * the server as chat; a line that starts with / runs the chat command it names.
 */
public final class ChatWindow extends Node {
   public static final int LINES = 8;
   public static final int WIDTH = 400;
   public final TextLogView input;
   public final Node log = new Node();
   public boolean echo = true;

   public ChatWindow() {
      setStyle("chat-window");
      input = new TextLogView(this, new PropertyStore());
      input.action = ChatWindow::send;
      addChild(log);
      addChild(input);
   }

   public static void send(String line) {
      if (line.startsWith("/")) {
         ConsoleCommand.dispatch(line);
      } else {
         Game.chat.send(line);
      }
   }

   public final void appendLog(String text) {
      if (log.childCount() == LINES) {
         log.removeChild(log.child(0));
      }
      log.addChild(new Hook(text));
      invalidate();
   }

   /**
    * Empties the line typed in, ready for the next one.
    */
   public final void reset() {
      input.field.setText("");
      input.submitted = false;
   }

   @Override
   public int getPrefWidth() {
      return WIDTH;
   }

   @Override
   public int getPrefHeight() {
      return 2 * style.padding + LINES * input.field.getPrefHeight() + input.getPrefHeight();
   }

   @Override
   public void layout() {
      int inputHeight = input.getPrefHeight();
      input.setPosition(getInnerX(), getInnerY() + getInnerHeight() - inputHeight);
      input.setSize(getInnerWidth(), inputHeight);
      log.setPosition(getInnerX(), getInnerY());
      log.setSize(getInnerWidth(), getInnerHeight() - inputHeight);
      int y = getInnerY() + getInnerHeight() - inputHeight;
      for (int i = log.childCount() - 1; i >= 0; --i) {
         Node line = log.child(i);
         line.setSize(getInnerWidth(), line.getPrefHeight());
         y -= line.height;
         line.setPosition(getInnerX(), y);
      }
   }
}
