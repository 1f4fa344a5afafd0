/*
 * Runnable that, when run, passes its stored move code to the target panel's selectMove.
 */
package app.ui;

public final class ActionRunner2 implements Runnable {

    public final byte code;
    public final BattleMovePanel target;

    public ActionRunner2(BattleMovePanel t, byte code) {
        this.target = t;
        this.code = code;
    }

    @Override
    public final void run() {
        target.selectMove(code);
    }
}
