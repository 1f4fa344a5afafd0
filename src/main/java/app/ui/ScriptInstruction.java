/*
 * Instruction packet that drives script dialogs and HUD actions. An instance is either built
 * locally from fixed text, type, extra and owner, or read from a buffer. readFrom decodes a common
 * header and then the fields chosen by the type's switch case. run uses the same case number to
 * call the HUD, the dialog host, main-thread dialog tasks or note windows, and passes unhandled
 * types to Game.root.handleInstruction. If a HUD overlay is showing or no dialog host exists yet,
 * run schedules itself again. resolveText, which run and outside code can call, builds display
 * text from the fixed text, the text-data buffer, the group tables or the decoded operands.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ScriptInstruction extends BasePacketTask {
   /**
    * Slot id; run passes it back in respond, uses it to key note windows and dialogs, and hands it
    * to the HUD and the dialog host.
    */
   public              byte          slot;
   public              InstructionType type;
   public              int           stringOffset;
   public              int           extra;
   public              int           delayMs;
   /**
    * Stays 0 unless run sees a positive delayMs; it then holds the current time plus delayMs in
    * milliseconds.
    */
   public              long          deadline = 0L;
   /**
    * Filled by readFrom; resolveText formats these together with stringOffset in its default case.
    */
   public              TypedValue[]  operands;
   public              int           index;
   public              String        text;
   public              byte          arg1;
   public              byte          arg2;
   public              byte          arg3;
   /**
    * Stays -1 unless flag bit 32 is set in a case-1 instruction; when that bit is clear, arg2 and
    * arg3 are read instead.
    */
   public              byte          mode  = -1;
   public              BattleType    align;
   public              boolean       flagA = false;
   public              boolean       flagB = false;
   public              boolean       flagC = false;
   public              byte          extraByteA = (byte)0;
   public              byte          extraByteB = (byte)0;
   public              short         extraShort = (short)0;
   /**
    * Case-1 bit layout: 1, 2 and 4 set flagA, flagB and flagC; 8 means extraByteA follows; 16
    * means extraShort follows; 32 means mode follows instead of arg2 and arg3.
    */
   public              byte          flagBits = 0;
   public              String        text2;
   public              ListKind      kindRef;
   /**
    * Both lists start as empty arrays, so run can test their length for types that never read
    * them.
    */
   public              short[]       shortArgs = new short[0];
   public              short[]       shortArgs2 = new short[0];
   public              byte          byteA;
   public              byte          byteB;
   public              byte          byteC;
   public              short         shortA;
   /**
    * groupIndex, itemIndex and subIndex are read only in case 23 and are used by resolveText's
    * case 23 to look up a group item's name.
    */
   public              byte          groupIndex;
   public              short         itemIndex;
   public              byte          subIndex;
   /**
    * owner and fixedText are set only by the local constructor; the buffer constructor sets both
    * to null.
    */
   public final        InstructionOwner owner;
   public final        String        fixedText;

   /**
    * Local instance with no context or buffer; a non-null fixedText makes resolveText return it
    * whatever the type.
    */
   public ScriptInstruction(String fixedText, InstructionType type, int extra, InstructionOwner owner) {
      super((ChannelContext)null, (ByteBuffer)null);
      this.fixedText = fixedText;
      this.type = type;
      this.extra = extra;
      this.owner = owner;
   }

   /**
    * Instance read from the network; the decoded fields stay at their defaults until readFrom
    * runs.
    */
   public ScriptInstruction(ChannelContext context, ByteBuffer buffer) {
      super(context, buffer);
      this.owner = null;
      this.fixedText = null;
   }

   @Override
   public final void readFrom() {
      // The header is read in a fixed order: slot byte, type byte, then stringOffset, extra and
      // delayMs as ints (14 bytes in all), then a counted operand list.
      this.slot = input.get();
      byte typeCode = input.get();
      this.type = (InstructionType) InstructionType.VALUES.lookup((int)typeCode);
      this.stringOffset = input.getInt();
      this.extra = input.getInt();
      this.delayMs = input.getInt();
      // The operand count is read first, and then that many values are read with readValue.
      this.operands = new TypedValue[this.readCount()];

      for(int i = 0; i < this.operands.length; ++i) {
         TypedValue[] values = this.operands;
         TypedValue   value = this.readValue();
         values[i] = value;
      }

      // Cases are the values from the switch map for the type, not the enum ordinal itself.
      switch(InstructionTypeSwitch.CASES[this.type.switchIndex]) {
      case 1:
         this.text = this.readString();
         // Case 1 reads, in order: a string, an alignment code byte, extraByteB, arg1, the flag
         // byte, then the optional fields in bit order, so the byte order here must match the
         // sender.
         this.align = BattleType.fromCode((int)input.get());
         this.extraByteB = input.get();
         this.arg1 = input.get();
         byte bits = input.get();
         this.flagBits = bits;
         boolean hasA;
         // Example: flag byte 0x29 (1 + 8 + 32) sets flagA only, reads extraByteA, and reads mode,
         // leaving arg2 and arg3 at their previous values.
         if((bits & 1) != 0) {
            hasA = true;
         } else {
            hasA = false;
         }

         this.flagA = hasA;
         boolean hasB;
         if((this.flagBits & 2) != 0) {
            hasB = true;
         } else {
            hasB = false;
         }

         this.flagB = hasB;
         boolean hasC;
         if((this.flagBits & 4) != 0) {
            hasC = true;
         } else {
            hasC = false;
         }

         this.flagC = hasC;
         if((this.flagBits & 8) != 0) {
            this.extraByteA = input.get();
         }

         if((this.flagBits & 16) != 0) {
            this.extraShort = input.getShort();
         }

         if((this.flagBits & 32) != 0) {
            this.mode = input.get();
         } else {
            this.arg2 = input.get();
            this.arg3 = input.get();
         }
         break;
      case 2:
      case 3:
      case 4:
         this.text = this.readString();
         break;
      case 5:
         this.text = this.readString();
         this.text2 = this.readString();
         break;
      // Case 7 reads byteC, byteA and shortA, then has no break, so it goes on to read the counted
      // shortArgs list of cases 8 and 9.
      case 7:
         this.byteC = input.get();
         this.byteA = input.get();
         this.shortA = input.getShort();
      case 8:
      case 9:
         this.shortArgs = new short[this.readCount()];

         for(int i = 0; i < this.shortArgs.length; ++i) {
            short[] target = this.shortArgs;
            short   value  = input.getShort();
            target[i] = value;
         }
         break;
      // Cases 10 to 14 read the same counted shortArgs list as cases 8 and 9, with no prefix
      // fields.
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
         this.shortArgs = new short[this.readCount()];

         for(int i = 0; i < this.shortArgs.length; ++i) {
            short[] target = this.shortArgs;
            short   value = input.getShort();
            target[i] = value;
         }
         break;
      case 15:
         this.index = input.getInt();
         break;
      // Case 16 stores exactly one short, with no count, as a one-element shortArgs.
      case 16:
         this.index = input.getInt();
         short[] single = new short[1];
         single[0] = input.getShort();
         this.shortArgs = single;
         break;
      // Case 17 reads a target index, a list-kind code and a counted list; run shows that list for
      // the looked-up target.
      case 17:
         this.index = input.getInt();
         byte kindCode = input.get();
         this.kindRef = (ListKind) ListKind.VALUES.lookup((int)kindCode);
         this.shortArgs = new short[this.readCount()];

         for(int i = 0; i < this.shortArgs.length; ++i) {
            short[] target = this.shortArgs;
            short   value  = input.getShort();
            target[i] = value;
         }
         break;
      // Cases 18 and 19 read two counted lists one after the other; run's case 19 pairs them by
      // position.
      case 18:
      case 19:
         this.shortArgs = new short[this.readCount()];

         for(int i = 0; i < this.shortArgs.length; ++i) {
            short[] target = this.shortArgs;
            short   value = input.getShort();
            target[i] = value;
         }

         this.shortArgs2 = new short[this.readCount()];

         for(int i = 0; i < this.shortArgs2.length; ++i) {
            short[] target = this.shortArgs2;
            short   value = input.getShort();
            target[i] = value;
         }
         break;
      case 20:
         this.byteA = input.get();
         this.byteB = input.get();
         this.byteC = input.get();
         break;
      // Case 21 reads a counted list; run uses its first two values as the note's column and row.
      case 21:
         this.shortArgs = new short[this.readCount()];

         for(int i = 0; i < this.shortArgs.length; ++i) {
            short[] target = this.shortArgs;
            short   value = input.getShort();
            target[i] = value;
         }
         break;
      // Case 23 reads its three indices and then goes on into the empty cases, so nothing more is
      // read; cases 6 and 22 and any other case read nothing beyond the header.
      case 23:
         this.groupIndex = input.get();
         this.itemIndex = input.getShort();
         this.subIndex = input.get();
      case 6:
      case 22:
      default:
      }
   }

   @Override
   public final void run() {
      // The deadline is set on every call to run, before the readiness check.
      if(this.delayMs > 0) {
         this.deadline = System.currentTimeMillis() + (long)this.delayMs;
      }

      ClientGameState state = (ClientGameState)this.getState();
      Core core;
      // Handling needs no HUD overlay and a core with a dialog host; otherwise the else branch
      // schedules a retry of this instruction with a 0.1 delay.
      if(Game.hud.overlay == null && (core = state.core) != null && core.dialogHost != null) {
         InstructionType currentType = this.type;
         // CLOSE is checked before the switch: it closes the current dialog if one is open and
         // returns without calling handleInstruction.
         if(currentType == InstructionType.CLOSE) {
            Dialog openDialog = Game.root.currentDialog();
            if(openDialog != null) {
               openDialog.close();
            }
            return;
         }

         int kind = InstructionTypeSwitch.CASES[currentType.switchIndex];
         switch(kind) {
         // The first short selects a HUD slot action: 495 gives (2, false), 387 gives (3, false),
         // 1 gives (2, true) and 152 gives (4, false). An empty list or any other code breaks out
         // to handleInstruction; for example {387} calls showSlotAction(slot, 3, false).
         case 13: {
            if(this.shortArgs.length == 0) {
               break;
            }
            short code = this.shortArgs[0];
            if(code == 495) {
               Game.hud.showSlotAction(this.slot, (byte)2, false);
               return;
            }
            if(code == 387) {
               Game.hud.showSlotAction(this.slot, (byte)3, false);
               return;
            }
            if(code == 1) {
               Game.hud.showSlotAction(this.slot, (byte)2, true);
               return;
            }
            if(code == 152) {
               Game.hud.showSlotAction(this.slot, (byte)4, false);
               return;
            }
            break;
         }
         case 17: {
            TargetEntry target;
            // If no target is found for the index, the slot is answered with 0 and no list is
            // shown.
            if((target = this.getState().targets.lookupTarget(this.index)) == null) {
               this.getState().respond(this.slot, (byte)0);
               return;
            }
            GameState2 gameState = this.getState();
            ListKind listKind = this.kindRef;
            byte slotId = this.slot;
            short[] values = this.shortArgs;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               host.showList(values, listKind, slotId, target);
            }
            return;
         }
         case 19: {
            ArrayList<ChoiceOption> options = new ArrayList<>();
            // Item ids in shortArgs pair with values in shortArgs2 by position, up to the shorter
            // list; for example lengths 3 and 2 give two options with indices 0 and 1.
            int optionCount = Math.min(this.shortArgs.length, this.shortArgs2.length);
            for(int i = 0; i < optionCount; ++i) {
               options.add(new ChoiceOption(ItemCatalog.getInstance().getItem(this.shortArgs[i]), ChoiceStyle.DEFAULT, this.shortArgs2[i], i));
            }
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               Node previous;
               // An earlier choice dialog is dismissed and cleared first, so the host keeps only
               // one.
               if((previous = host.choiceDialog) != null) {
                  previous.dismiss();
                  host.choiceDialog = null;
               }
               (host.choiceDialog = new ChoiceDialog(host, slotId, options)).setVisible(true);
               // layout runs before the dialog's width and height are read for centering.
               host.choiceDialog.layout();
               Node dialog = host.choiceDialog;
               int offsetX = host.getX();
               int x = Layout.center(host.getWidth(), host.choiceDialog.width, 2, offsetX);
               int offsetY = host.getY();
               // Vertical centering inside the host: with host height 400 at y 50 and dialog
               // height 100, y = (400 - 100) / 2 + 50 = 200.
               dialog.setPosition(x, (host.getHeight() - host.choiceDialog.height) / 2 + offsetY);
               host.addChild(host.choiceDialog);
            }
            return;
         }
         case 21: {
            short[] values = this.shortArgs;
            // Fewer than two values means there is no column or row, so nothing is shown.
            if(values.length < 2) {
               return;
            }
            WidgetRoot root = Game.root;
            String noteText = this.resolveText();
            short key = (short)this.slot;
            short column = values[0];
            short row = values[1];
            NoteWindow note = new NoteWindow(noteText, column, row);
            root.attach(root.nextLayer(), note);
            IntObjectMap children = root.children;
            // The note is stored in the root's children under the slot key, where case 22 later
            // finds it to remove it.
            children.put(children.keyFor(key), note);
            // Position is four units per step from column and row 1; for example column 3 and row
            // 5 give (8, 16).
            note.setPosition((column - 1) * 4, (row - 1) * 4);
            note.layout();
            note.column = column;
            note.row = row;
            note.movable = true;
            return;
         }
         case 22: {
            WidgetRoot root = Game.root;
            short key = (short)this.slot;
            Dialog dialog;
            // If nothing is stored under this slot key, nothing happens.
            if((dialog = (Dialog) root.children.find(key)) == null) {
               return;
            }
            root.removeChild(dialog);
            return;
         }
         case 1: {
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            String message = this.text;
            byte first = this.arg1;
            byte second = this.arg2;
            byte third = this.arg3;
            byte modeValue = this.mode;
            BattleType alignment = this.align;
            boolean optionA = this.flagA;
            boolean optionB = this.flagB;
            boolean optionC = this.flagC;
            byte extraA = this.extraByteA;
            byte extraB = this.extraByteB;
            short extraValue = this.extraShort;
            DialogHost host;
            // Every field decoded by case 1 is passed to showMessage unchanged.
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               host.showMessage(slotId, message, first, second, third, modeValue, alignment, optionA, optionB, optionC, extraA, extraB, extraValue);
            }
            return;
         }
         case 2: {
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            String message = this.text;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               // Cases 2 to 5 build no UI here; they post a dialog task for the host to the main
               // task queue, and case 5 also carries the second text.
               Tasks.MAIN.post(new TextDialogTask(host, slotId, message));
            }
            return;
         }
         case 3: {
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            String message = this.text;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               Tasks.MAIN.post(new InputDialogTask(host, slotId, message));
            }
            return;
         }
         case 4: {
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            String message = this.text;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               Tasks.MAIN.post(new ConfirmDialogTask(host, slotId, message));
            }
            return;
         }
         case 5: {
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            String message = this.text;
            String message2 = this.text2;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               Tasks.MAIN.post(new PairTextDialogTask(host, slotId, message, message2));
            }
            return;
         }
         case 24: {
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               Node previous;
               // Like the choice dialog, an existing info dialog is dismissed and replaced.
               if((previous = host.infoDialog) != null) {
                  previous.dismiss();
                  host.infoDialog = null;
               }
               SlotInfoDialog dialog = new SlotInfoDialog(slotId);
               host.infoDialog = dialog;
               host.addChild(dialog);
            }
            return;
         }
         case 25: {
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               // Cases 25 to 27 add a new dialog on each call without removing earlier ones.
               host.addChild(new SlotActionDialog(slotId));
            }
            return;
         }
         case 26: {
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               host.addChild(new SlotStatusDialog(slotId));
            }
            return;
         }
         case 27: {
            GameState2 gameState = this.getState();
            byte slotId = this.slot;
            DialogHost host;
            if((host = ((ClientGameState) gameState).core.dialogHost) != null) {
               host.addChild(new SlotDetailDialog(slotId));
            }
            return;
         }
         default:
            break;
         }

         // Types that no case returns from, including unmatched case-13 codes, are passed to the
         // root for handling.
         Game.root.handleInstruction(this);
      } else {
         DeferredRun retry = new DeferredRun(this);
         TaskScheduler.getInstance().schedule(retry, 0.1F);
      }

   }

   /**
    * A non-null fixedText always wins; otherwise case 28 decodes the text-data buffer, case 23
    * builds a group item name, and every other case formats the operands.
    */
   public final String resolveText() {
       if (fixedText != null) {

           return fixedText;
       } else {
           String result;
           switch(InstructionTypeSwitch.CASES[this.type.switchIndex]) {
               case 28: {
                   ByteBuffer data = Game.assets.textData.getBuffer();
                   int offset = this.stringOffset;
                   ByteIndex byteIndex = ByteIndexes.DEFAULT;
                   // The shared buffer's position is saved and later restored, so reading here
                   // does not move it for other readers.
                   int savedPosition = data.position();
                   // An offset equal to the limit passes the check and gives an empty string,
                   // since no bytes remain.
                   if(offset >= 0 && offset <= data.limit()) {
                       data.position(offset);
                       StringBuilder builder = new StringBuilder();

                       byte bits;
                       // Reading stops at a 0xFF byte (-1) or at the end of the buffer.
                       while(data.hasRemaining() && (bits = data.get()) != -1) {
                           // Braille pattern block starts at U+2800; each bit raises one dot
                           short glyph = (short)10240;
                           // Example: byte 0x05 (bits 1 and 4) gives 10241 | 2 = 10243. Bits 64
                           // and 128 do not change the glyph.
                           if((bits & 1) != 0) {
                               glyph = (short)10241;
                           }

                           if((bits & 2) != 0) {
                               glyph = (short)(glyph | 8);
                           }

                           if((bits & 4) != 0) {
                               glyph = (short)(glyph | 2);
                           }

                           if((bits & 8) != 0) {
                               glyph = (short)(glyph | 16);
                           }

                           if((bits & 16) != 0) {
                               glyph = (short)(glyph | 4);
                           }

                           if((bits & 32) != 0) {
                               glyph = (short)(glyph | 32);
                           }

                           builder.append((char)glyph);
                       }

                       data.position(savedPosition);
                       result = builder.toString();
                   } else {
                       // An out-of-range offset gives a readable error string that includes the
                       // offset instead of throwing.
                       result = Messages.format("Invalid String Offset ", offset);
                   }

                   return result;
               }
               case 23: {
                   GroupTable groupTable = GroupTable.INSTANCE;
                   byte group = this.groupIndex;
                   Group entry = null;

                   // A negative or too-large group index, or a null slot in the table, gives
                   // "ERROR".
                   if(group >= 0 && group < groupTable.groups.length) {
                       entry = groupTable.groups[group];
                   }

                   if (entry == null) {
                       result = "ERROR";
                       return result;
                   }

                   GroupItem item = (GroupItem) entry.items.get(this.itemIndex);
                   if(item == null) {
                       result = "ERROR";
                       return result;
                   }
                   // A sub index outside the name table gives an empty string, not "ERROR".
                   if(this.subIndex >= 0 && this.subIndex < item.nameIds.length) {
                       StringTable table = StringTable.INSTANCE;
                       byte category = item.category;
                       short[] ids = item.nameIds[this.subIndex];
                       StringBuilder builder = new StringBuilder();

                       // Ids of zero or less are skipped. The id at position 3 is preceded by a
                       // newline instead of a space, even when the text is still empty; for
                       // example {5, 0, 7, 9} gives "name5 name7\nname9", with names from the
                       // item's category.
                       for(int i = 0; i < ids.length; ++i) {
                           if(ids[i] > 0) {
                               if(i == 3) {
                                   builder.append("\n");
                               } else if(builder.length() > 0) {
                                   builder.append(" ");
                               }

                               builder.append(table.lookupName(category, ids[i]));
                           }
                       }

                       result = builder.toString();
                       return result;
                   } else {
                       result = "";
                       return result;
                   }
               }
               default: {
                   int offset;
                   // A string offset of 0 means no text, so the operands are not formatted.
                   if((offset = this.stringOffset) == 0) {
                       result = "";
                   } else {
                       TypedValue[] values = this.operands;
                       result = TextFormatter.formatOperands(offset, values);
                   }
                   return result;
               }
           }
       }
   }
}
