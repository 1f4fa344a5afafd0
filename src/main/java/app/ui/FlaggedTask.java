/*
 * Conditional task whose enabled state follows flag 8 of its owner, checked again on every
 * isEnabled call.
 */
package app.ui;

public final class FlaggedTask extends ConditionalTask {
   public final FlagSource owner;

   public FlaggedTask(FlagSource owner, Player player, BattleUnitPanel panel, boolean flagA, boolean flagB) {
      super(player, panel, flagA, flagB);
      this.owner = owner;
   }

   @Override
   public final boolean isEnabled() {
      return this.owner.hasFlag((byte)8);
   }
}
