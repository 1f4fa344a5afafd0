package app.ui;

/**
 * The game's music: one piece at a time, by kind and id, streamed from `music/<kind>/<id>.wav` in
 * the data folder and looped. Asking for the piece that plays changes nothing; a piece whose file
 * is absent, or any while sound is off, leaves the music silent.
 */
public final class MusicPlayer {
   public final AudioHost host;
   public AudioStream current;
   public int currentKey = -1;

   public MusicPlayer(AudioHost host) {
      this.host = host;
   }

   public final void play(byte kind, short id) {
      int key = kind << 16 | id & 0xFFFF;
      if (key == currentKey && current != null && current.playing) return;
      stop();
      currentKey = key;
      if (host.noDevice) return;
      FileResolver file = Config3.resolver.resolve("music/" + kind + "/" + (id & 0xFFFF) + ".wav");
      if (!file.exists()) return;
      current = new WavInputStream(host, file);
      current.looping = true;
      current.play();
   }

   public final void stop() {
      if (current != null) current.stop();
      current = null;
      currentKey = -1;
   }

   public final void update() {
      if (current != null) current.update();
   }
}
