/*
 * Queues a status request with the header's id and the status value on the session connection,
 * then hides the controller's popup.
 */
package app.ui;

public final class PlayerStatusTask implements Runnable {

    public final Header player;
    public final StatusEntry status;
    public final StatusPanel controller;

    public PlayerStatusTask(StatusPanel controller, Header player, StatusEntry status) {
        this.controller = controller;
        this.player = player;
        this.status = status;
    }

    @Override
    public void run() {
        Game.session.connection.enqueue(new StatusRequest(player.id, status.value));
        controller.popup.setVisible(false);
    }
}
