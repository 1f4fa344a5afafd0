package app.ui;

import java.io.File;

/**
 * The client's settings; the settings file may set each field by name.
 */
public final class ClientSettings {
   /**
    * Where the client's data files are read from.
    */
   public File dataFolder = new File("data");
   /**
    * How fast the free camera moves.
    */
   public float speed = 1.0f;
   /**
    * The frames a second that the window draws at most.
    */
   public int fixedFps = 60;
   /**
    * The game server's address; the stand-in server listens here by default.
    */
   public String host = "localhost";
   public int port = 7777;
   /**
    * The account that the session logs in with.
    */
   public String account = "";
   public String authKey = "";
   /**
    * The password that the client gives a proxy asking it to authenticate; empty for none.
    */
   public String proxyPassword = "";
   /**
    * Whether the game plays sound; off, every sound is silent.
    */
   public boolean sound = true;
}
