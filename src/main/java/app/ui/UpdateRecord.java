/*
 * Command of type 109. When a session exists, it overwrites the target player's hero data with the
 * stored values, then resets the player's pending action state and posts a message. The data
 * setter is refreshed twice: after the hero writes and after the player reset. Last, local
 * ownership is recomputed from the session and the view is updated and notified.
 */
package app.ui;

public final class UpdateRecord extends Effect3 implements Command {

   public final short code;
   public final byte level;
   public final String label;
   public final short size;
   public final byte mode;
   public final byte group;
   public final byte priority;


   public UpdateRecord(short code, byte level, String label, short size, byte mode, byte group, byte priority) {
      this.code = code;
      this.level = level;
      this.label = label;
      this.size = size;
      this.mode = mode;
      this.group = group;
      this.priority = priority;
   }

   @Override
   public final byte getType() {
      return 109;
   }

   @Override
   public final void execute(Player source, Player target, boolean local, boolean replay, short turn, boolean animate, Battle battle, ResourceDef resources) {
      // Without a session nothing changes; the whole update is skipped.
      if(Game.session != null) {
         PokemonDataSetter dataSetter = target.dataSetter;
         short id = this.code;
         byte level = this.level;
         String label = this.label;
         short size = this.size;
         byte mode = this.mode;
         byte group = this.group;
         byte priority = this.priority;
         Hero hero = dataSetter.data;
         hero.data.id = id;
         // The lookup runs after the id write, so it resolves the new id.
         hero.world = Registry.getInstance().lookup(hero.data.id);
         Item item = hero.data;
         item.level = level;
         item.label = label;
         item.setSize(size);
         hero.flags = mode;
         hero.extra = group;
         Item current = hero.data;
         // out-of-range priorities fall back to 3
         if(priority < 0 || priority > 24) {
            // For example, 25 or -1 becomes 3, while 0 and 24 are kept.
            priority = 3;
         }
         current.priority = priority;
         dataSetter.refresh();
         target.pendingCount = 0;
         target.actionCount = 0;
         target.statusText = "";
         target.ready = false;
         target.confirmed = false;
         // Resets the last action to -128 and both slots to -1, clearing any choice in progress.
         target.lastAction = -128;
         target.targetSlot = -1;
         target.sourceSlot = -1;
         target.selection = null;
         target.dataSetter.refresh();
         // The message is built with the target's name, which is read after the refresh.
         battle.addMessage(Strings.format((byte)2, ActionPhase.INFO, 14, battle.state.resolve(478, target), new String[]{target.getName()}));
         boolean isLocal;
         // The player counts as local only when its owner id matches the session's local id.
         if(target.ownerId == Game.session.getLocalId()) {
            isLocal = true;
         } else {
            isLocal = false;
         }

         target.setLocal(isLocal);
         target.updateView();
         target.notifyChanged();
      }
   }
}
