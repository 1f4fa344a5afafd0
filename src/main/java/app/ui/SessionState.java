/*
 * Holds the state of one byte source's session: a growable array of buffers, a closing flag, and a
 * read and a write opcode that both start at -1.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

public final class SessionState {

    public final ByteSource handler;
    public final Array buffers;

    public boolean closing = false;
    public byte readOpcode = -1;
    public byte writeOpcode = -1;

    public SessionState(ByteSource handler) {
        this.handler = handler;
        // The buffer array starts with a capacity of 4.
        this.buffers = new Array(4);
    }

}
