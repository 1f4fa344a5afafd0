/*
 * Media player control whose playback calls do nothing and whose offset and time queries always
 * return 0.
 */
package app.ui;

/** 什么都不做的空实现 */
public final class NullSoundEngine implements MediaPlayerControl {
  @Override
  public final void pause() {}

  @Override
  public final void dispose() {}

  @Override
  public final void stop() {}

  @Override
  public final void seekTo(long position, boolean autoStart) {}

  @Override
  public final long computeOffset(float start, float end, float distance) {
    return 0;
  }

  @Override
  public final long getTime() {
    return 0;
  }
}
