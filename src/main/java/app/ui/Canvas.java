package app.ui;

/**
 * The root of the widgets: as large as the window, it holds the current screen and, over it, the
 * open dialogs. Mouse events go to the topmost widget under the pointer.
 */
public class Canvas extends Node {
   public static Canvas current;
   public Node screen;
   public int offsetX;
   public int offsetY;
   /**
    * The node that keys go to first; while it is not shown, keys go to the root alone.
    */
   public Node focus;
   /**
    * The chat window, at the bottom left over the screen.
    */
   public ChatWindow chat;
   public final Controller2 controller = new Controller2(this);
   /**
    * The screen's running tweens and timelines, advanced every frame.
    */
   public final TweenManager actions = new TweenManager();

   public Canvas() {
      current = this;
   }

   public final int getOffsetX() {
      return offsetX;
   }

   public final int getOffsetY() {
      return offsetY;
   }

   /**
    * Shows the screen in place of the one shown before, over the whole root.
    */
   public final void setScreen(Node next) {
      if (screen != null) {
         removeChild(screen);
      }
      screen = next;
      insert(0, next);
      validate();
   }

   /**
    * Opens the dialog over everything else, at its preferred size and centred.
    */
   public final void showDialog(Node dialog) {
      addChild(dialog);
      dialog.pack();
      dialog.setPosition(Align.align(width, dialog.width, 2, posX), Align.align(height, dialog.height, 2, posY));
   }

   /**
    * Mouse events go to the node under the pointer; keys to the focused node, then to its parents,
    * until one takes them.
    */
   @Override
   public boolean dispatch(InputEvent event) {
      if (event.isMouse()) {
         return super.dispatch(event);
      }
      for (Node node = focus != null && focus.isDescendantOf(this) ? focus : this; node != null; node = node.parent) {
         if (node.acceptsEvent(event) && node.handleInput(event)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Tells the player something: the text in a dialog over the screen, closed by either button.
    * The id is the message's own, -1 for none.
    */
   public final void showMessage(int id, String text) {
      showDialog(new ConfirmDialog(text, null, null));
   }

   public final void resize(int width, int height) {
      setSize(width, height);
      validate();
   }

   @Override
   public void layout() {
      if (screen != null) {
         screen.setPosition(posX, posY);
         screen.setSize(width, height);
      }
      if (chat != null) {
         chat.setSize(chat.getPrefWidth(), chat.getPrefHeight());
         chat.setPosition(posX, posY + height - chat.height);
      }
   }
}
