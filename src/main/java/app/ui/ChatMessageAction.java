/*
 * Battle command of type 34 that, when executed, adds one formatted message to the battle naming
 * the target player, using a text id the battle state resolves for that target.
 */
package app.ui;

public final class ChatMessageAction extends Effect3 implements Command {
   @Override
   public final byte getType() {
      return 34;
   }

   @Override
   public final void execute(Player actor, Player target, boolean flagA, boolean flagB, short amount, boolean flagC, Battle battle, ResourceDef resource) {
      ActionPhase phase = ActionPhase.MESSAGE;
      byte channel = (byte)2;
      int style = 14;
      int textId = battle.state.resolve(667, target);
      // The only format argument is the target's name; the actor, the flags, the amount and the
      // resource are not used.
      String[] args = new String[1];
      args[0] = target.getName();
      battle.addMessage(Strings.format(channel, phase, style, textId, args));
   }
}
