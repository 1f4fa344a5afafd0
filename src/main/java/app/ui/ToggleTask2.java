/*
 * Shows the host's toggle view, creating and pushing it on the first run and re-attaching it on
 * later runs. The toggle control is active only after the creating run, and the host refreshes
 * each time.
 */
package app.ui;

public final class ToggleTask2 implements Runnable {

    public final ToggleHost target;

    public ToggleTask2(ToggleHost target) { this.target = target; }

    @Override
    public void run() {
        boolean becameActive = false;
        if (target.view == null) {
            target.view = new ToggleView(target);
            target.push(target.view);
            becameActive = true;
        } else {
            target.attach(target.view);
        }
        target.toggle.control.setActive(becameActive);
        target.refresh();
    }
}
