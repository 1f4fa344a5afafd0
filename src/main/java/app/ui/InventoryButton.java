/*
 * Shows one inventory slot as a button with the slot's icon, its count and an item menu. On small
 * layouts a press starts a drag. The press sets the dragActive property and either tints every
 * board cell or marks each cell with the drag key. Later mouse events go to the handler's drag
 * manager until a release drops the item. The dragging flag is shared between handleEvent and
 * draw, and the button is not drawn while it is set. Large layouts use a wide labelled row and
 * turn dragging off.
 */
package app.ui;

@SuppressWarnings("all")
public final class InventoryButton extends Node implements SlotHolder {

        public static final PropertyKey dragActiveKey = PropertyKey.of("dragActive");

        static {
            PropertyKey.of("dropOk");
            PropertyKey.of("dropBlocked");
        }

        public DragHandler dragHandler;

        public boolean dragging;

        public ItemEntry slot;

        public InventoryButton(Inventory inventory, Panel parent, ItemEntry slot, short slotValue) {
            // Small layouts get a 40x42 button; large layouts start at 80x80 and are widened to
            // 400x60 further down.
            super("", Game.isLarge() ? 80 : 40, Game.isLarge() ? 80 : 42);
            setStyle("inventory-button");
            // Small layouts show only the count: a slotValue of 3 gives "x3".
            setText("x" + slotValue);

            tint = new Tint(new TickCounter(this));
            image.setImage(IconCache.atlas.get(slot.icon, false));

            image.setInset(0, 3);

            if(Game.isLarge())
              image.setSize(48, 48);
            else
              image.setSize(24, 24);

            align = Align.TOP;

            if(Game.isLarge()) {
              // Replaces the small-layout text; a slotValue of 3 with label "Sword" gives "3x
              // Sword".
              setText(slotValue + "x " + slot.label());
              width = 400;
              height = 60;
              setSize(400, 60);
              setAlign(Align.LEFT);
              align = Align.LEFT;
            }

            short count = slot.item.count;
            this.slot = slot;
            setMenu(new ItemMenu(this, parent, slot, inventory));
        }

        @Override
        public final boolean handleEvent(InputEvent inputEvent) {
            if(KeyUtil.isClick(inputEvent.keyCode)) {
                Canvas.cursor.reset();
            }
            // Dragging is handled only for mouse events on small layouts, matching isDragAllowed;
            // all other events go straight to the parent class.
            if(!Game.isLarge() && inputEvent.isMouse()) {
               if(dragging) {
                  if(inputEvent.isRelease()) {
                      if(dragHandler != null)
                         DragManager.drop(dragHandler.manager, this, inputEvent);
                      // The flag is cleared even when there is no handler, so the next press can
                      // start a new drag.
                      dragging = false;
                      properties.set(dragActiveKey, false);
                  } else {
                      if (dragHandler != null)
                          dragHandler.manager.drag(inputEvent);
                  }
                  // While a drag is active, every mouse event is consumed and never reaches the
                  // parent class.
                  return true;
               } else {
                  if(inputEvent.pressed) {
                      dragging = true;
                      properties.set(dragActiveKey, true);
                      if ((dragHandler) != null) {
                         DragManager manager = dragHandler.manager;
                         Board board = Core.instance.board;
                         // An available slot icon makes each board cell fade toward the drag
                         // highlight colour with a duration argument of 100. A cell with no tint
                         // first gets a white one. An unavailable icon only flags the cells with
                         // the drag key.
                         if (getSlot() != null && getSlot().icon.getState(false) == Availability.ON) {
                            Color2 co = DragManager.highlight;
                            for (Cell c : board.cells) {
                                if (c.tint == null) {
                                    c.tint = new Tint(new TickCounter(c), Color2.WHITE);
                                }
                                c.tint.fadeTo(co, 100);
                            }
                         } else
                            for (Cell c : board.cells) c.properties.set(Node.dragKey, true);
                         // The manager's target is set before the first drag call, so that call
                         // sees this button as its source.
                         manager.target = this;
                         manager.drag(inputEvent);
                      }
                  } else if(KeyUtil.isClick(inputEvent.keyCode)) {
                      // A click with button 0 or 1 and key code 4 sends a drag request and
                      // consumes the event.
                      if((inputEvent.button == 0 || inputEvent.button == 1) && inputEvent.keyCode == 4) {
                          Events.send(EventType.DRAG_REQUEST);
                          return true;
                      }
                  }
               }
            }
            return super.handleEvent(inputEvent);
        }

        @Override
        public final void setSlot(ItemEntry slot) {
            // Only the slot reference and icon change; the text set in the constructor keeps its
            // old count and label.
            short count = slot.item.count;
            this.slot = slot;
            image.setImage(IconCache.atlas.get(slot.icon, false));
        }

        @Override
        public final ItemEntry getSlot() {
            return slot;
        }

        @Override
        public final boolean isDragAllowed() {
            return !Game.isLarge();
        }

        @Override
        public final void onMouseMove(Graphics g, int x, int y, int md) {
            // On small layouts the icon follows the pointer.
            if(!Game.isLarge()) image.moveTo(x, y);
        }

        @Override
        public final void draw(Graphics g) {
            if(!dragging) super.draw(g);
        }
    }
