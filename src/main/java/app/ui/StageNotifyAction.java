/*
 * Effect of type 71. It adds a battle message naming the source, the target and the item for
 * stageId. When a session with a stage host exists, it also sets the matching unit's health to 0
 * and triggers that unit's lifecycle.
 */
package app.ui;

public final class StageNotifyAction extends Effect3 implements Command {
   public final short stageId;

   public StageNotifyAction(short stageId) {
      this.stageId = stageId;
   }

   @Override
   public final byte getType() {
      return 71;
   }

   @Override
   public final void execute(Player source, Player target, boolean firstOption, boolean secondOption, short amount, boolean thirdOption, Battle battle, ResourceDef resource) {
      // stageId must map to an item, because item.nameId is read without a null check.
      ItemInfo item = AppContext.items.get(this.stageId);
      ActionPhase phase = ActionPhase.ANNOUNCE;
      int style = 14;
      // The value computed for 1050 from source and target is passed into the message format.
      int roll = battle.state.compute(1050, source, target);
      String[] args = new String[3];
      args[0] = source.getName();
      args[1] = target.getName();
      args[2] = Strings.get(item.nameId);
      battle.addMessage(Strings.format((byte)2, phase, style, roll, args));
      if (Game.session != null && Game.session.stageHost != null) {
         // The unit is looked up in the session by the target's id, so the session's own unit
         // object is changed, not necessarily target itself.
         Player unit = Game.session.findUnit(target.getId());
         if (unit != null) {
            unit.setHealth((short)0);
            Game.session.stageHost.lifecycle.of(unit).trigger();
         }
      }
   }
}
