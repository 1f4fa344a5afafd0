/*
 * Dialog for choosing up to three seeds for a target given by a byte, shown as three item slots
 * with confirm and cancel buttons. Clicking a slot opens a popup of bag items in the plantable id
 * ranges. Picking one fills that slot and records the id at the same index of the bag table's
 * slots. Confirm sends the filled ids, each reduced modulo 1000, through setSeeds; the cancel
 * button zeroes the bag slots and then cancels, which sets the target's seed to 0. Each pre-render
 * step moves focus to the first empty slot, and key handling maps confirm, back, up and down onto
 * the slots and buttons.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public final class SeedPlantDialog2 extends BaseOverlayPainter implements Tickable {
   public final byte seedSlot;
   public final Filter2 layout;
   public final Button confirmButton;
   public final Button cancelButton;
   public final ItemSlot[] seedSlots;
   public final ItemSlot extraSlot;
   public final TextLabel separator;

   public SeedPlantDialog2(byte side) {
      this.seedSlot = side;
      // The close handler is cancelDialog, so this target's seed is reset to 0 when the dialog is
      // closed through it.
      this.setOnClose(this::cancelDialog);
      this.setStyle("seed-plant-dialog");
      this.setTitle(Strings.get(8559));
      this.layout = new Filter2();
      Button confirmButton = new Button(Strings.get(8559));
      this.confirmButton = confirmButton;
      Button cancelButton = new Button(Strings.get(Labels.CANCEL));
      this.cancelButton = cancelButton;
      confirmButton.setAction(this::confirmPlanting);
      cancelButton.setAction(this::clearSeeds);
      this.seedSlots = new ItemSlot[3];
      // Entries 0 to 2 of this table's slots prefill the three seed slots below, so the array must
      // hold at least three entries.
      short[] seedsBank = Game.session.getTable(ItemRegistry.main).getSlots();

      int idx;
      for(idx = 0; idx < this.seedSlots.length; ++idx) {
         this.seedSlots[idx] = new ItemSlot(this);
         ItemSlot slot = this.seedSlots[idx];
         // The lambda needs an effectively final copy of idx; each slot's click opens the popup
         // for its own index.
         final int slotIndex = idx;
         this.seedSlots[idx].setClickAction(() -> {
            this.populateSeeds(slot, slotIndex);
         });
      }

      ItemSlot extraSlot = new ItemSlot(this);
      this.extraSlot = extraSlot;
      extraSlot.setMargins(12, 10);
      TextLabel separator = new TextLabel("\n\n");
      this.separator = separator;
      // Both start disabled. onPreRender and the up/down key handling read extraSlot's item and
      // focus state, so enabling it changes how focus moves.
      extraSlot.setEnabled(false);
      separator.setEnabled(false);
      Filter2 layout = this.layout;
      RowBuilder itemsRow = this.layout.getHorizontal().gap(15).addGroup(this.layout.getItems().addAll(this.seedSlots)).gap(15);
      layout.setHorizontalGroup(EffectChains.applyChain(this.layout.getItems(), new Node[]{extraSlot, separator}, itemsRow, 15).addGroup(this.layout.getHorizontal().addAll(confirmButton, cancelButton)).addSpacer());
      layout = this.layout;
      layout.setVerticalGroup(layout.getItems().addGroup(this.layout.getHorizontal().addSpacer().add(this.seedSlots[0]).addSpacer().add(this.seedSlots[1]).addSpacer().add(this.seedSlots[2]).addSpacer()).addGroup(this.layout.getHorizontal().addSpacer().addAll(extraSlot, separator).addSpacer()).addGroup(this.layout.getItems().add(confirmButton).add(cancelButton)));

      // canPlant counts the slots already filled earlier in this loop, so the check for a later
      // slot with the same id takes those copies into account.
      for(idx = 0; idx < this.seedSlots.length; ++idx) {
         if(seedsBank[idx] > 0 && this.canPlant(seedsBank[idx])) {
            this.seedSlots[idx].setItem((byte)0, seedsBank[idx], (short)1);
         }
      }

      this.setLayout(this.layout);
   }

   /**
    * Acts only on a focusable slot. Only the first stack of each id is kept, tracked in seen, and
    * the popup is anchored next to the slot that was clicked.
    */
   private void populateSeeds(ItemSlot slot, int seedIndex) {
      if(slot.isFocusable()) {
         WrappingProcessor popup = new WrappingProcessor();
         EntityTable bag = Game.session.tables[1];
         ArrayList entries = new ArrayList();
         IdSet seen = new IdSet();
         ItemEntry[] stacks;
         int count = (stacks = bag.snapshot()).length;

         for(int i = 0; i < count; ++i) {
            ItemEntry stack = stacks[i];
            if(!seen.contains(stack.def.id)) {
               short id = stack.def.id;
               // only items in the plantable id ranges are listed
               if((id < 7030 || id > 7039) && ((id < 1030 || id > 1039) && id != 1446)) {
                  continue;
               }

               entries.add(stack);
               seen.add(stack.def.id);
            }
         }

         // Uses ItemEntry's natural ordering; Collections.sort throws ClassCastException if the
         // entries are not Comparable.
         Collections.sort(entries);
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            ItemEntry entry = (ItemEntry)iterator.next();
            // The label count is bag.sumCount over every stack of that id, not just this stack.
            // E.g. stacks of 3 and 2 of the same seed show "5x " before the name.
            ItemButton btn = new ItemButton((new StringBuilder()).append(bag.sumCount(entry.def.id)).append("x ").append(entry.getDisplayName()).toString(), IconCache.icons.get(entry.iconKey, false), 3, 3, 24, 24, () -> {
               selectSeed(slot, entry, seedIndex);
            }, true);
            popup.children.add(btn);
         }

         Button anchor;
         // The popup anchors on the next seed slot, so slot 2, the last one, anchors on the
         // confirm button instead.
         if(seedIndex < 2) {
            anchor = this.seedSlots[seedIndex + 1];
         } else {
            anchor = this.confirmButton;
         }

         // An empty list shows a message string instead of an empty popup.
         if(popup.children.size() < 1) {
            popup.setEmptyMessage(Strings.get(6007), null);
         }

         Popups.showPopup(popup, anchor, this.seedSlots[seedIndex]);
      }

   }

   /**
    * Writes the id into the bag table's slots at seedIndex, which clearSeeds later zeroes;
    * seedIndex must be within that array's bounds.
    */
   public static void selectSeed(ItemSlot slot, ItemEntry stack, int seedIndex) {
      slot.setEntry(stack);
      EntityTable bag = Game.session.tables[1];
      bag.slots[seedIndex] = stack.def.id;
   }

   /**
    * Zeroes every recorded slot id before cancelling, so no earlier choice is left behind.
    */
   private void clearSeeds() {
      EntityTable bag = Game.session.tables[1];

      for(byte i = 0; i < bag.slots.length; ++i) {
         bag.slots[i] = 0;
      }

      this.cancelDialog();
   }

   /**
    * Empty slots (id below 1) are skipped and the order of filled slots is kept; the array is
    * trimmed to count before setSeeds is called for this target.
    */
   public final void confirmPlanting() {
      GameState state = Game.session;
      short[] seeds = new short[10];
      int count = 0;
      ItemSlot[] slots;
      int length = (slots = this.seedSlots).length;

      for(int i = 0; i < length; ++i) {
         short itemId = slots[i].itemId;
         if(itemId >= 1) {
            // item ids are sent modulo 1000
            short seed = (short)(itemId % 1000);
            if(count + 1 > seeds.length) {
               seeds = Arrays.copyOf(seeds, Math.max(seeds.length << 1, count + 1));
            }

            seeds[count++] = seed;
         }
      }

      state.setSeeds(this.seedSlot, Arrays.copyOf(seeds, count));
      this.close();
   }

   /**
    * Seed 0 is sent for this target before the dialog closes.
    */
   public final void cancelDialog() {
      Game.session.setSeed(this.seedSlot, (byte)0);
      this.close();
   }

   @Override
   public final void onPreRender() {
      // With the extra slot empty, focus goes to the first slot whose id is below 1; if all three
      // are filled, nothing is focused here.
      if(this.extraSlot.itemId <= 0) {
         ItemSlot[] slots;
         int length = (slots = this.seedSlots).length;

         for(int i = 0; i < length; ++i) {
            ItemSlot slot = slots[i];
            if(slot.itemId < 1) {
               FocusManager.requestFocus(slot);
               return;
            }
         }
      } else {
         FocusManager.requestFocus(this.confirmButton);
      }

   }

   @Override
   public final void layout() {
      super.layout();
      this.updateLayout();
      this.setAlignment(Align.CENTER);
   }

   /**
    * Counts each item id across the filled slots, then asks whether the bag holds one more of
    * target than maxCount reports for it.
    */
   public final boolean canPlant(short target) {
      Histogram counts = new Histogram();
      ItemSlot[] slots;
      int length = (slots = this.seedSlots).length;

      for(int i = 0; i < length; ++i) {
         short itemId = slots[i].itemId;
         if(itemId >= 1) {
            // a negative index means the item is already counted
            int index = counts.findSlot(itemId);
            // E.g. findSlot returning -3 means the id is already at index 2, so its count goes up
            // by one; a non-negative result is a new entry that starts at 1.
            if(index < 0) {
               index = -index - 1;
               counts.values[index] += 1;
            } else {
               counts.values[index] = 1;
               counts.onInsert(counts.occupied);
            }
         }
      }

      short totalNeeded = (short)(counts.maxCount(target) + 1);
      EntityTable bag = Game.session.tables[1];
      return bag.hasEnough((byte)-1, target, totalNeeded);
   }

   @Override
   public final boolean onKeyDown(InputEvent event) {
      // Only pressed key events are handled here; all others go to the base handler.
      if(KeyUtil.isKeyEvent(event.type) && event.isPressed()) {
         ItemSlot[] slots;
         int length = (slots = this.seedSlots).length;

         for(int i = 0; i < length; ++i) {
            ItemSlot slot = slots[i];
            // The confirm key on a focusable seed slot runs that slot's click action if it has
            // one, and the key is consumed either way.
            if(GameSettings.matches(event.keyCode, Key.CONFIRM)) {
               if(slot.isFocusable()) {
                  if(slot.clickAction != null) {
                     slot.clickAction.run();
                  }

                  return true;
               }
            }
         }

         // Confirm on the confirm button shows its handler message. The else branch below shows
         // the cancel button's message for the back key, or for confirm on the cancel button.
         if(GameSettings.matches(event.keyCode, Key.CONFIRM) && this.confirmButton.isFocusable()) {
            UiNotifier.show(this.confirmButton.handler.message);
            return true;
         } else if(!GameSettings.matches(event.keyCode, Key.BACK) && (!GameSettings.matches(event.keyCode, Key.CONFIRM) || !this.cancelButton.isFocusable())) {
            // Up or down moves focus one step, then one more step if the extra slot is focusable
            // after the first. Any other key goes to the base handler.
            if(!GameSettings.matches(event.keyCode, Key.UP) && !GameSettings.matches(event.keyCode, Key.UP_ALT)) {
               if(!GameSettings.matches(event.keyCode, Key.DOWN) && !GameSettings.matches(event.keyCode, Key.DOWN_ALT)) {
                  return super.onKeyDown(event);
               } else {
                  this.moveFocusDown();
                  if(this.extraSlot.isFocusable()) {
                     this.moveFocusDown();
                  }

                  return true;
               }
            } else {
               this.moveFocusUp();
               if(this.extraSlot.isFocusable()) {
                  this.moveFocusUp();
               }

               return true;
            }
         } else {
            UiNotifier.show(this.cancelButton.handler.message);
            return true;
         }
      } else {
         return super.onKeyDown(event);
      }
   }
}
