/*
 * Handles a change of the selection value by storing it in the signup host and sending a channel
 * packet.
 */
package app.ui;

public final class StateSelectHandler extends BasePacketTask {
   public final SignupHost state;

   public StateSelectHandler(SignupHost state) {
      super(50, 5);
      this.state = state;
   }

   @Override
   public void onValueChanged(int value) {
      // The value is narrowed to a byte, so 300 is stored as 44; the packet then carries the
      // narrowed value read back from state.
      this.state.selection = (byte)value;
      GameState2 session = Game.session;
      byte id = this.state.selection;
      // The name is taken from the input field's current text at the moment the selection changes.
      String channelName = this.state.nameInput.field.text.toString();
      session.outbox.enqueue(new ChannelPacket(id, channelName));
   }
}
