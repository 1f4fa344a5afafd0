/*
 * Command of type -1 that stores its fixed tag on the registry's copy of the target player and
 * refreshes that player's info panel.
 */
package app.ui;

public final class ShortTagAction extends Effect3 implements Command {
   public final short targetId;

   public ShortTagAction(short targetId) {
      this.targetId = targetId;
   }

   @Override
   public final byte getType() {
      return -1;
   }

   @Override
   public final void execute(Player actor, Player target, boolean flagA, boolean flagB, short amount, boolean flagC, Battle battle, ResourceDef resource) {
      // Without both a player registry and a player panel, nothing happens.
      if(Game.playerRegistry != null && Game.hud.playerPanel != null) {
         // The player is looked up again by id, so the tag goes on the registry's instance; if no
         // player is found, nothing is tagged or refreshed.
         Player player = Game.playerRegistry.findById(target.getId());
         if(player != null) {
            player.setTag(this.targetId);
            Game.hud.playerPanel.infoPanels.panelFor(player).refresh();
         }

      }
   }
}
