/*
 * Runnable that updates the eyes body part of the current session using the fixed values 0, 1 and
 * true.
 */
package app.ui;

public final class EyesStatusTask
        implements Runnable {

    @Override
    public final void run() {
        Game.session.updateBodyPart(BodyPart.EYES.id, 0, (short) 1, true);
    }
}
