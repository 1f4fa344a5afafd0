/*
 * Playback control contract: read the time, compute an offset, stop, pause and seek.
 */
package app.ui;

public interface MediaPlayerControl extends Controllable {
	long getTime();
	long computeOffset(float value, float total, float value2);
	void stop();
	void pause();
	void seekTo(long time,boolean allowEmpty);
}
