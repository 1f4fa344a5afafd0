package app.ui;

/**
 * The client's global state.
 */
public final class Game {
   /**
    * The game's state and the session with the server, one object however its callers name it.
    */
   public static GameState2 session = new GameState2();
   /**
    * This client is a desktop program: no touch screen, no mobile layout.
    */
   public static final boolean isMobile = false;
   public static final ChatOutbox chat = new ChatOutbox();
   public static final Profile profile = new Profile();
   public static final Crops crops = new Crops();
   /**
    * The widget root that the window shows.
    */
   public static Canvas screen;
   /**
    * The game's sounds; silent until the window has opened its audio.
    */
   public static SoundPlayer audio = new SoundPlayer(new AudioHost(0, true));
   public static MusicPlayer music = new MusicPlayer(audio.host);

   private Game() {
   }
}
