/*
 * When run, makes the canvas send a SYNC packet with zero for both remaining arguments.
 */
package app.ui;

public final class SendTask implements Runnable {

    public final Canvas sender;

    public SendTask(Canvas sender) { this.sender = sender; }

    @Override
    public void run() {
        sender.send(Packet.SYNC, 0, (byte) 0);
    }
}
