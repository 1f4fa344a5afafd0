/*
 * An instruction of type 70 that, when executed, gives its item to the lobby's copy of the target
 * player and refreshes that player's map entry. It then adds a battle message naming the source
 * and the item.
 */
package app.ui;

public final class ItemSelectHandler extends Instruction implements Command {

   public final short itemId;


   public ItemSelectHandler(short itemId) {
      this.itemId = itemId;
   }

   @Override
   public final byte getType() {
      return 70;
   }

   @Override
   public final void execute(Player source, Player target, boolean isPvp, boolean isCombat, short level, boolean isBoss, Battle battle, ResourceDef def) {
      ItemInfo info = AppContext.items.getItemInfo(this.itemId);
      Player recipient;
      // The give and refresh are skipped when there is no lobby, no map, or the target is not
      // found in the lobby. The battle message is added in every case.
      if(Game.lobby != null && Game.world.map != null && (recipient = Game.lobby.find(target.getId())) != null) {
         recipient.giveItem(this.itemId);
         Game.world.map.players.get(recipient).refresh();
      }

      ActionPhase phase = ActionPhase.ITEM_SELECTED;
      byte kind = 2;
      battle.addMessage(Strings.getMessage(kind, phase, 14, battle.state.resolve(490, source), new String[]{source.getName(), Strings.get(info.nameId)}));
   }
}
