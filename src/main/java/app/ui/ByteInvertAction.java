/*
 * Shows a message naming the target and hands showMessage a follow-up that queues a pending action
 * holding a snapshot of that player, then negates each of its modifier bytes.
 */
package app.ui;

import java.util.Arrays;

public final class ByteInvertAction extends Effect3 implements Command {
   // Negates every modifier of the player and refreshes its view.
   public static void queueInvertedBytes(Battle battle, Player source) {
      PendingAction effects = new PendingAction((byte)0, new PlayerSnapshot(source));
      battle.pending.add(effects);
      byte[] bytes = source.modifiers;
      // Negates a copy that is then set back on the player; a value of -128 stays -128 because the
      // product is cast back to byte.
      byte[] newBytes = Arrays.copyOf(bytes, bytes.length);

      for (int i = 0; i < newBytes.length; i++) {
         newBytes[i] *= -1;
      }

      source.setModifiers(newBytes);
      battle.viewOf(source).redraw();
   }

   @Override
   public final byte getType() {
      return -28;
   }

   @Override
   public final void execute(Player source, Player target, boolean fromPlayer, boolean selfTarget, short abilityId, boolean setTiles, Battle battle, ResourceDef usedMoves) {
      String name = Strings.format(200522, target.getName());
      String cur = "";
      Runnable nextFun = () -> ByteInvertAction.queueInvertedBytes(battle, target);
      battle.showMessage(name, cur, nextFun);
   }
}
