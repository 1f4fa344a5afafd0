package app.ui;

/**
 * The client's global state.
 */
public final class Game {
   public static GameSession session = new GameSession();
   public static final ChatOutbox chat = new ChatOutbox();

   private Game() {
   }
}
