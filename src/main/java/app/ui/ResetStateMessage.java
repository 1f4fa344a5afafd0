/*
 * On apply, resets the lobby signup host: hides its dialog if visible, clears ready and waiting,
 * then refreshes; nothing happens when no host is set.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ResetStateMessage extends BasePacketTask {

    public ResetStateMessage(ChannelContext channelContext, ByteBuffer buffer) {
        super(channelContext, buffer);
    }

    @Override
    public final void apply() {
        // The cast throws ClassCastException if the current state is not a LobbyState.
        SignupHost signupHost = ((LobbyState) this.getGameState()).lobby.signupPanel.host;
        if (signupHost != null) {
            if (signupHost.dialog.visible) {
                signupHost.toggleDialog(false, true);
            }
            signupHost.ready = false;
            signupHost.waiting = false;
            signupHost.refresh();
        }
    }
}
