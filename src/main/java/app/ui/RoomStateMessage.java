/*
 * Decodes a room state and room id from an incoming buffer, then applies them to the play view's
 * core. readPayload reads one state byte and then a four-byte int, and apply uses those fields, so
 * readPayload must run first. ENABLE enables the core, and OPEN_ROOM requests the room only if the
 * session holds the needed entry.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RoomStateMessage extends BasePacketTask {
	public RoomStateMessage(ChannelContext channelContext, ByteBuffer buffer) {
		super(channelContext, buffer);
	}

	public Event2 state;

	public int roomId;

	@Override
	public final void readPayload() {
		Event2 event2;

		// out-of-range ordinals fall back to NONE
		byte b;
		Event2[] event2s;
		if ((b = this.buffer.get()) < 0 || b >= (event2s = Event2.VALUES).length) {
			event2 = Event2.NONE;
		} else {
			event2 = event2s[b];
		}

		this.state = event2;

		this.roomId = this.buffer.getInt();
	}

	@Override
	public final void apply() {
		GameState2 gameState2 = this.getGameState();

		Event2 event2 = this.state;
		int i2 = this.roomId;

		// The cast assumes the current game state is a PlayState; any other state throws
		// ClassCastException.
		PlayState plState = (PlayState) gameState2;
		Core cg;
		if ((cg = plState.view.core) != null) {
			if (event2 == Event2.ENABLE) {
				cg.setEnabled(true);
			} else if (event2 == Event2.OPEN_ROOM) {
				ByteSource iSFSByte;
				// If session data is null or lacks the entry, no request is sent; a
				// missing-content message is shown and the event is recorded instead.
				if ((iSFSByte = Game.session.data) != null && iSFSByte.entries.find("/a/2/6/4") != null) {
					plState.view.core.send(new RoomRequest(i2));
				} else {
					plState.view.showMessage(Strings.format(TextIds.CONTENT_MISSING, Strings.label((byte) 4)), null);
					Game.tracker.record(event2, (byte) -1, (short) 0);
				}
			} else {
				// Any other state disables the core, including NONE from an out-of-range byte.
				cg.setEnabled(false);
			}
		}

	}
}
