package app.ui;

public final class SessionState {

    public final ByteSource handler;
    public final Extras buffers;

    public boolean closing = false;
    /**
     * Both opcodes start at -1 until they are assigned.
     */
    public byte readOpcode = -1;
    public byte writeOpcode = -1;

    public SessionState(ByteSource handler) {
        this.handler = handler;
        this.buffers = new Extras(4);
    }

}
