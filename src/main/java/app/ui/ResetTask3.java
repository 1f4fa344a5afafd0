/*
 * Listener that on open stops all audio before playing one sound, so the new sound is not cut off;
 * select and close do nothing.
 */
package app.ui;

public final class ResetTask3 implements Listener {
    @Override
    public void onOpen() {
        Game.audio.stopAll();
        Game.audio.play((byte) 2, (short) 1747);
    }

    @Override
    public void onSelect(int index, InputEvent event) {
    }

    @Override
    public void onClose() {
    }
}
