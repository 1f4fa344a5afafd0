/*
 * Runnable that calls update on the game avatar for the eyes body slot.
 */
package app.ui;

public final class EyesRefreshTask implements Runnable {
    @Override
    public final void run() {
        Game.avatar.update(BodyPart.EYES.slot, 0, (short)-1, true);
    }
}
