/*
 * Runnable that unmutes the global game audio by passing false to setMuted.
 */
package app.ui;

public final class AudioMuteTask implements Runnable {
     @Override
     public final void run() {
          Game.audio.setMuted(false);
     }
}
