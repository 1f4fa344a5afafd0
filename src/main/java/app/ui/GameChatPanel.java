/*
 * Turns incoming script instructions into chat dialogs and places them on screen. Control-type
 * messages go to the dialog on top of pendingQueue, or dismiss it. All other messages build a new
 * dialog. Dialogs that belong to an entity are kept in windowTable and attached to this panel.
 * Dialogs with no owning entity, or that cannot take focus, are attached to the owner. The
 * constructor also registers this panel in Globals.chatPanel.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

public final class GameChatPanel extends UiPanel {
  public static final String[] EMPTY_ARGS = new String[0];
  /**
   * A shared scratch vector that moveWindowTo overwrites on every call, so its contents are only
   * valid within that call.
   */
  public static final wr tempPoint = new wr();

  /** 弹出对话框队列 */
  public final Array pendingQueue = new Array();

  /**
   * Maps an entity or group id to its open chat dialog; moveWindowTo looks dialogs up here by id.
   */
  public final IntKeyTable windowTable = new IntKeyTable();

  public final IntKeyTable dialogTable = new IntKeyTable();

  public long lastTime = 0L;

  public final Tf owner;
  public Nameplate nameplate;

  public GameChatPanel(Tf owner) {
    this.owner = owner;
    setStyle("\u006e\u0061m\u0065p\u006c\u0061t\u0065g\u0075i");
    Globals.chatPanel = this;
  }

  /** 根据消息类型创建对话框并加入队列 */
  public final void consumeMessage(ScriptInstruction instruction) {
    // Types 1 to 3 add to an existing dialog instead of creating one. If nothing is pending, or
    // the top dialog is closed, the session gets a 0 reply so the script is not left waiting.
    switch (MessageTypeCases.CASES[instruction.type.index]) {
      case 1, 2, 3:
        ChatDialog top = peekPending();
        if (top == null || top.closed) {
          Globals.session.respond(instruction.slot, (byte) 0);
        } else {
          top.handleInstruction(instruction);
        }
        return;
      // Type 4 dismisses the current dialog and then goes on to build a new one below.
      case 4:
        ChatDialog current;
        if ((current = peekPending()) != null) {
          current.dismiss();
        }
        break;
      // Type 5 falls through into the empty default, so it also continues to dialog creation.
      case 5:
        ChatDialog dialog;
        if ((dialog = peekPending()) != null) {
          dialog.dismiss();
        }
      default:
    }

    // -2 keeps the id as given. Otherwise, when a world and a primary actor exist, -1 or an id
    // with no matching entity is replaced by the primary actor's id. This means -1 reaches the
    // placement check below only when there is no world or no primary actor.
    int groupId = instruction.extra;
    if (groupId != -2) {
      GameWorld world = Globals.world;
      if (world != null) {
        Entity entity = world.findEntity(groupId);
        PrimaryActor primary = world.primary;
        if (primary != null && (groupId == -1 || entity == null)) {
          groupId = primary.entityId;
        }
      }
    }

    ChatDialog dialog;
    switch (MessageTypeCases.CASES[instruction.type.index]) {
      // Type 6 always offers slots 0 to 5 of the CONDUCTIVE store. Types 7 and 8 take their slot
      // list from shortArgs.
      case 6:
        dialog =
            new ItemChoiceDialog(
                instruction.slot,
                instruction.type,
                Globals.session.getStore(TileKind2.CONDUCTIVE),
                new short[] {0, 1, 2, 3, 4, 5});
        break;
      case 7:
        dialog =
            new ItemChoiceDialog(
                instruction.slot,
                instruction.type,
                Globals.session.getStore(TileKind2.FRAGILE),
                instruction.shortArgs);
        break;
      case 8:
        dialog =
            new ItemChoiceDialog(
                instruction.slot,
                instruction.type,
                Globals.session.getStore(TileKind2.HEAVY),
                instruction.shortArgs);
        break;
      case 9:
        Item2 item;
        // When the indexed item is missing, the session is answered with -1 and no dialog is
        // created or queued.
        if ((item = Globals.session.getStore(TileKind2.CONDUCTIVE).getItem(instruction.index)) == null) {
          Globals.session.respond(instruction.slot, (byte) -1);
          return;
        }
        dialog = new ItemDialog(instruction.slot, item);
        break;
      case 10:
        if ((item = Globals.session.getStore(TileKind2.CONDUCTIVE).getItem(instruction.index)) == null) {
          Globals.session.respond(instruction.slot, (byte) -1);
          return;
        }
        dialog = new BattleMenuBox(instruction.slot, instruction.shortArgs[0], item);
        break;
      case 11:
        dialog = new InfoDialog(instruction.slot, instruction.resolveText());
        break;
      default:
        // When there are no operands, the shared empty array is used; otherwise each operand is
        // turned into a string in order.
        String[] args = EMPTY_ARGS;
        if (instruction.operands != null) {
          int length = instruction.operands.length;
          String[] texts = new String[length];
          for (int i = 0; i < length; i++) {
            texts[i] = instruction.operands[i].asString();
          }
          args = texts;
        }
        dialog =
            new TextDialog(
                instruction.slot,
                groupId,
                instruction.type,
                instruction.resolveText(),
                instruction.shortArgs,
                instruction.shortArgs2,
                instruction.byteA,
                instruction.byteB,
                instruction.byteC,
                instruction.deadline,
                args);
        break;
    }

    dialog.owner = instruction.owner;
    pendingQueue.add(dialog);
    // A dialog that cannot take focus, or one with no resolved entity, goes on the owner and takes
    // focus there.
    if (groupId == -1 || !dialog.isFocusable()) {
      owner.addChildAt(owner.childCount(), dialog);
      owner.focus(dialog);
      return;
    }
    addChildAt(childCount(), dialog);
    // Entity-bound dialogs are stored under their id, given an anchor of Integer.MIN_VALUE on both
    // axes, refreshed, and focused through this panel.
    windowTable.put(windowTable.slotOf(groupId), dialog);
    ((ChatDialog) windowTable.get(groupId)).setAnchor(Integer.MIN_VALUE, Integer.MIN_VALUE);
    ((ChatDialog) windowTable.get(groupId)).refresh();
    owner.focus(this);
    focus(dialog);
  }

  /** check if there is pending to show */
  public final boolean hasPending() {
    // An overlay on the owner also counts as pending, even when the queue is empty.
    return pendingQueue.size != 0 || owner.overlay != null;
  }

  /** @return peek the top of queue */
  public final ChatDialog peekPending() {
    // libGDX Array.peek returns the last element, so the top is the most recently queued dialog.
    if (pendingQueue.size == 0) return null;
    return (ChatDialog) pendingQueue.peek();
  }

  /** create and send an message. */
  public final void sendMessage(String chars) {
    enqueueMessage(chars, MessageType.DEFAULT, null);
  }

  /** create and send an message. */
  public final void enqueueMessage(String chars, MessageType type, MessagePages pages) {
    consumeMessage(new ScriptInstruction(chars, type, -1, pages));
  }

  /** move a window to new screen position. */
  public final void moveWindowTo(int windowId, wr position) {
    ChatDialog dialog;
    if ((dialog = (ChatDialog) windowTable.get(windowId)) == null) return;
    ScreenView camera = Globals.stage.view;
    wr p = tempPoint;
    p.set(position.x, position.y, position.z);
    // Projects the world position into screen space within the camera's viewport rectangle.
    camera.projection.project(p, camera.screenX, camera.screenY, camera.screenWidth, camera.screenHeight);
    int x = (int) p.x;
    // Flips y, because projected y counts upward while dialog placement counts from the top; the
    // 36 and 24 offsets are then added.
    int y = (int) camera.viewHeight - (int) p.y;
    x += 36F;
    y += 24F;
    if (dialog.isFocusable()) {
      dialog.onSizeChanged(x, y);
    } else {
      // A dialog that cannot take focus ignores the position and is centred: on an 800×600 stage,
      // a 200×100 dialog goes to (300, 250).
      dialog.onSizeChanged(
          Globals.stage.getWidth() / 2 - dialog.width / 2,
          Globals.stage.getHeight() / 2 - dialog.height / 2);
    }
  }

  public final void scheduleNameplate(short tileId, byte x, boolean top) {
    // Defers the change to the engine's posted-task queue instead of changing children
    // immediately.
    Engine.current.post(() -> showNameplate(tileId, x, top));
  }

  private void showNameplate(short tileId, byte x, boolean top) {
    if (nameplate != null) {
      removeChild(nameplate);
      nameplate = null;
    }
    // Any existing nameplate is always removed first, so a tileId of 0 or less just clears it.
    if (tileId > 0) {
      nameplate = new Nameplate(tileId, x, top);
      addChildAt(childCount(), nameplate);
    }
  }

  public static void clampWindowPosition(ChatDialog panel, int x, int y) {
    if (!panel.isFocusable()) return;
    TextDialog dialog = (TextDialog) panel;
    int width = dialog.node.width;
    // Centres the window on x and puts its bottom edge 10 above y, then clamps it to the stage.
    // With width 200 and x = 750 on an 800-wide stage, left is 650 at first and is clamped to 600.
    int left = x - width / 2;
    int top = y - 10 - dialog.node.height;
    if (top < 0) top = 0;
    if (left < 0) left = 0;

    // the window is placed at the clamped position
    if (left + width > Globals.stage.getWidth()) left = Globals.stage.getWidth() - dialog.node.width;
    if (top + dialog.node.height > Globals.stage.getHeight()) top = Globals.stage.getHeight() - dialog.node.height;

    panel.onSizeChanged(left, top);
  }
}
