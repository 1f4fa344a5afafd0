/*
 * Applies a field status change for one unit, chosen by a mode flag. getTargetCode folds each pair
 * of mode values into one code; execute uses that code to raise, set or lower levels in the unit's
 * field state, builds a message, and hands showMessage a follow-up that sends the unit type and
 * code. Codes below 3000 other than 1066 get a label-based message, and the others get a formatted
 * one naming the item looked up by that code.
 */
package app.ui;

public final class StatusAction extends Effect3 implements Command {
   public final byte unitType;
   public final short mode;

   public StatusAction(byte unitType, short mode) {
      this.unitType = unitType;
      this.mode = mode;
   }

   @Override
   public final byte getType() {
      return 25;
   }

   // Maps the mode flag to the tile code it affects.
   public final short getTargetCode() {
      // For example, modes 64 and 128 both give 3191; any value outside the fourteen listed gives
      // 0.
      switch (this.mode) {
         case 0:
         case 1:
            return 191;
         case 2:
         case 16:
            return 390;
         case 4:
         case 32:
            return 446;
         case 64:
         case 128:
            return 3191;
         case 256:
         case 512:
            return 3390;
         case 1024:
         case 2048:
            return 3446;
         case 4096:
         case 8192:
            return 1066;
         default:
            return 0;
      }
   }

   @Override
   public final boolean isDeferred() {
      return false;
   }

   @Override
   public final void execute(Player source, Player target, boolean fromPlayer, boolean selfTarget, short abilityId, boolean setTiles, Battle battle, ResourceDef usedMoves) {
      Sender sender = Game.network.sender;
      FieldState field;
      // Without a field state for this unit, no level changes and no message is shown.
      if ((field = Game.renderer.unitAt(this.unitType).fieldState) == null) {
         return;
      }

      // Looked up by the same code; only the else branch uses its uid for the name.
      Pokemon creature = ItemLookup.instance().byCode(this.getTargetCode());
      short tileCode = this.getTargetCode();
      short targetCode;
      // Codes 0, 191, 390 and 446 take this branch; 1066 and the 3000-range codes take the else
      // branch.
      if ((targetCode = this.getTargetCode()) != 1066 && targetCode != 3191 && targetCode != 3390 && targetCode != 3446 && this.getTargetCode() < 3000) {
         // offset into the status labels for this tile code
         int labelOffset = 0;
         // Label offsets are 0 for 191 (and for 0), 4 for 390 and 8 for 446; raising uses offset +
         // 148 and clearing uses offset + 150, so code 390 reads labels 152 and 154.
         if (tileCode == 390) {
            labelOffset = 4;
         } else if (tileCode == 446) {
            labelOffset = 8;
         }

         String message;
         Runnable next;
         // Modes 1, 16, 32, 64, 256, 1024 and 4096 raise; every other mode, including an unknown
         // one, clears. Only 1, 16 and 32 of the raising modes can arrive in this branch.
         switch (this.mode) {
            case 1:
            case 16:
            case 32:
            case 64:
            case 256:
            case 1024:
            case 4096:
               if (tileCode == 191) {
                  field.setLevel(TileKind.GROUND, (byte)(field.getLevel(TileKind.GROUND) + 1));
               } else if (tileCode == 390) {
                  field.setLevel(TileKind.WATER, (byte)(field.getLevel(TileKind.WATER) + 1));
               } else if (tileCode == 446) {
                  // The wall level is set to 1 rather than incremented.
                  field.setLevel(TileKind.WALL, (byte)1);
               }

               message = Strings.message(ActionPhase.STATUS, 15, battle.labels.lookup(this.unitType, labelOffset + 148));
               next = () -> sender.send(this.unitType, tileCode);
               break;
            default:
               // For an unknown mode the code is 0, so no level changes, label 150 is used and 0
               // is sent.
               if (tileCode == 191) {
                  field.setLevel(TileKind.GROUND, (byte)0);
               } else if (tileCode == 390) {
                  field.setLevel(TileKind.WATER, (byte)0);
               } else if (tileCode == 446) {
                  field.setLevel(TileKind.WALL, (byte)0);
               }

               message = Strings.message(ActionPhase.STATUS, 15, battle.labels.lookup(this.unitType, labelOffset + 150));
               next = () -> sender.send(this.unitType, tileCode);
               break;
         }

         battle.showMessage(message, "", next);
      } else {
         String message;
         Runnable next;
         switch (this.mode) {
            case 1:
            case 16:
            case 32:
            case 64:
            case 256:
            case 1024:
            case 4096:
               if (tileCode == 1066) {
                  field.setLevel(TileKind.LAVA, (byte)2);
                  message = Strings.format(200593, Strings.nameOf(creature.uid));
               } else if (tileCode == 3191) {
                  // Entering this state resets an existing ground level and sends 191 at once,
                  // before the message is shown.
                  if (field.levels.containsKey(TileKind.GROUND)) {
                     field.setLevel(TileKind.GROUND, (byte)0);
                     sender.send(this.unitType, (short)191);
                  }

                  field.setLevel(TileKind.DOOR, (byte)3);
                  message = Strings.format(200583, Strings.nameOf(creature.uid));
               } else if (tileCode == 3390) {
                  if (field.levels.containsKey(TileKind.WATER)) {
                     field.setLevel(TileKind.WATER, (byte)0);
                     sender.send(this.unitType, (short)390);
                  }

                  field.setLevel(TileKind.TREE, (byte)2);
                  message = Strings.format(200583, Strings.nameOf(creature.uid));
               } else if (tileCode == 3446) {
                  if (field.levels.containsKey(TileKind.WALL)) {
                     field.setLevel(TileKind.WALL, (byte)0);
                     sender.send(this.unitType, (short)446);
                  }

                  field.setLevel(TileKind.ROCK, (byte)2);
                  message = Strings.format(200584, Strings.nameOf(creature.uid));
               } else {
                  return;
               }

               // The final send is handed to showMessage, while the clearing sends above happen
               // immediately.
               next = () -> sender.send(this.unitType, tileCode);
               break;
            default:
               // Lowering subtracts one from the matching level; lava uses its own pair of message
               // ids.
               int lastMessage = 200586;
               int remainingMessage = 200585;
               byte count;
               if (tileCode == 1066) {
                  count = (byte)(field.getLevel(TileKind.LAVA) - 1);
                  field.setLevel(TileKind.LAVA, count);
                  remainingMessage = 200595;
                  lastMessage = 200596;
               } else if (tileCode == 3191) {
                  count = (byte)(field.getLevel(TileKind.DOOR) - 1);
                  field.setLevel(TileKind.DOOR, count);
               } else if (tileCode == 3390) {
                  count = (byte)(field.getLevel(TileKind.TREE) - 1);
                  field.setLevel(TileKind.TREE, count);
               } else if (tileCode == 3446) {
                  count = (byte)(field.getLevel(TileKind.ROCK) - 1);
                  field.setLevel(TileKind.ROCK, count);
               } else {
                  count = 0;
               }

               // A count at or below zero after the decrement selects the last-message id: a door
               // at level 3 needs three lowering steps, going to 2, then 1, then 0.
               if (count < 1) {
                  message = Strings.format(lastMessage, Strings.nameOf(creature.uid));
               } else {
                  message = Strings.format(remainingMessage, Strings.nameOf(creature.uid));
               }

               next = () -> sender.send(this.unitType, tileCode);
               break;
         }

         battle.showMessage(message, "", next);
      }
   }
}
