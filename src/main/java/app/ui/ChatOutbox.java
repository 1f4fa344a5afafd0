package app.ui;

import java.util.ArrayDeque;

/**
 * The player's chat lines on their way to the server. A line typed before the session is logged in
 * waits, and goes out once it is.
 */
public final class ChatOutbox {
   public final ArrayDeque<String> pending = new ArrayDeque<>();

   public final void send(String text) {
      pending.addLast(text);
      flush();
   }

   /**
    * Sends the waiting lines, in order, once the session is logged in.
    */
   public final void flush() {
      GameState2 session = Game.session;
      if (session.loggedIn) {
         while (!pending.isEmpty()) {
            session.send(new TextPacket(pending.pollFirst()));
         }
      }
   }

   public final boolean hasPending() {
      return !pending.isEmpty();
   }
}
