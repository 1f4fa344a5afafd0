/*
 * Builds UI trees on a Canvas of 800 by 600 and checks layout positions, input dispatch and dialog
 * flow, comparing coordinates with values derived from preferred sizes. The click helper sends a
 * mouse down and a mouse up at one point, and type sends KEY_TYPED events; Canvas.dispatch reports
 * whether an event was taken. The tests cover the login panel, a confirm dialog, the shop's buy
 * flow, focus and key bubbling, a combo box, dialog and box layouts, and chat input with console
 * commands. They share static state such as Game.profile, Game.chat, FocusManager and
 * ConsoleCommand.registry, and the last two tests reset theirs in finally blocks.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class UiTest {
   @Test
   void loginPanelIsPackedAndPlacedInItsHost() {
      Canvas canvas = new Canvas();
      canvas.offsetY = 10;
      canvas.resize(800, 600);
      LoginPanel login = new LoginPanel(canvas);
      canvas.setScreen(login);
      Group2 panel = login.loginPanel;
      int padding = panel.style.padding;
      // The title was moved from the header row into the footer row.
      assertEquals(0, panel.header.childCount());
      Hook title = (Hook) panel.footer.child(0);
      assertEquals("#74", title.text);
      // Width and height are the title's preferred size plus the padding on each side.
      assertEquals(title.getPrefWidth() + 2 * padding, panel.width);
      assertEquals(title.getPrefHeight() + 2 * padding, panel.height);
      // Centred across the host; vertically it is centred below the offset.
      assertEquals((800 - panel.width) / 2, panel.posX);
      // With offsetY 10 and a host height of 600, a panel 100 high lands at 10 + 250 = 260.
      assertEquals(10 + (600 - panel.height) / 2, panel.posY);
      assertEquals(panel.posX + padding, title.posX);
      // The title sits padding in from the left and its top edge sits padding below the panel's
      // top edge, posY plus height.
      assertEquals(panel.posY + panel.height - padding - title.height, title.posY);
      assertSame(login, canvas.screen);
   }

   @Test
   void alignPutsThingsAtStartMiddleOrEndAndStylesFallBackToNone() {
      // With these arguments, mode 2 gives the middle value 35, mode 1 the end value 65 and mode 0
      // the start value 5.
      assertEquals(35, Align.align(100, 40, 2, 5));
      assertEquals(65, Align.align(100, 40, 1, 5));
      assertEquals(5, Align.place(100, 40, 0, 5));
      Node plain = new Node();
      plain.setStyle("no-such-style");
      // An unknown style name falls back to Style.NONE, which sets no background.
      assertSame(Style.NONE, plain.style);
      assertNull(plain.background);
   }

   static boolean click(Node root, int x, int y) {
      boolean down = root.dispatch(new InputEvent(InputEvent.MOUSE_DOWN, x, y, 0, 0, '\0'));
      // True if either the down or the up event was taken.
      return root.dispatch(new InputEvent(InputEvent.MOUSE_UP, x, y, 0, 0, '\0')) | down;
   }

   @Test
   void confirmDialogOpensCentredAndItsButtonsCloseIt() {
      Canvas canvas = new Canvas();
      canvas.resize(800, 600);
      canvas.setScreen(new Node());
      int[] runs = {0};
      ConfirmDialog dialog = new ConfirmDialog("#1", () -> runs[0]++, null);
      canvas.showDialog(dialog);
      assertSame(canvas, dialog.parent);
      assertEquals((800 - dialog.width) / 2, dialog.posX);
      assertEquals((600 - dialog.height) / 2, dialog.posY);
      // The buttons sit in the footer row, after the dialog was centred.
      assertTrue(dialog.contains(dialog.cancelButton.posX, dialog.cancelButton.posY));
      assertFalse(click(canvas, 1, 1), "nothing takes a click on the empty screen");
      // Cancel detaches the dialog from the canvas and does not run the confirm action.
      assertTrue(click(canvas, dialog.cancelButton.posX + 1, dialog.cancelButton.posY + 1));
      assertNull(dialog.parent);
      assertEquals(0, runs[0]);
      // The same dialog can be shown again; confirm runs the action once and closes it.
      canvas.showDialog(dialog);
      click(canvas, dialog.confirmButton.posX + 1, dialog.confirmButton.posY + 1);
      assertNull(dialog.parent);
      assertEquals(1, runs[0]);
   }

   @Test
   void theShopOffersTheStoreWhenCoinsFallShortAndTheStoreLeavesThemUnpaid() {
      Canvas canvas = new Canvas();
      canvas.resize(800, 600);
      ShopPanel shop = new ShopPanel(new ShopItem(7, 3, 50));
      canvas.setScreen(shop);
      // 49 is one coin below the item's price of 50.
      Game.profile.wallet.coins = 49;
      Button buy = shop.buyButtons[0];
      assertTrue(click(canvas, buy.posX + 1, buy.posY + 1));
      // The dialog is the canvas's second child, after the screen.
      ConfirmDialog offer = (ConfirmDialog) canvas.child(1);
      assertTrue(offer.action instanceof OpenStoreAction);
      offer.confirm();
      // Confirming the store offer spends nothing, and the offer closes with no further dialog,
      // leaving only the screen.
      assertEquals(49, Game.profile.wallet.coins);
      assertEquals(1, canvas.childCount(), "unpaid, nothing more opens");
      // Coins equal to the price are enough: the dialog asks to buy.
      Game.profile.wallet.coins = 50;
      click(canvas, buy.posX + 1, buy.posY + 1);
      assertTrue(((ConfirmDialog) canvas.child(1)).action instanceof BuyAction);
   }

   @Test
   void keysGoToTheFocusedNodeThenItsParentsAndFocusStaysInsideARegisteredWindow() {
      Canvas canvas = new Canvas();
      canvas.resize(800, 600);
      int[] keys = {0};
      Node screen = new Node() {
         @Override
         public boolean handleInput(InputEvent event) {
            // Takes only BACK keys; once reached, ++keys[0] > 0 is always true, so the result is
            // whether the key matched.
            return GameSettings.matches(event.keyCode, Key.BACK) && ++keys[0] > 0;
         }
      };
      Button inside = new Button("#1");
      screen.addChild(inside);
      canvas.setScreen(screen);
      ConfirmDialog window = new ConfirmDialog("#2", null, null);
      canvas.showDialog(window);
      // Registering the window confines focus to nodes inside it until it is unregistered.
      FocusManager.register(window);
      try {
         assertFalse(FocusManager.requestFocus(inside), "outside the open window");
         assertTrue(FocusManager.requestFocus(window.cancelButton));
         assertSame(window.cancelButton, canvas.focus);
         window.close();
         // Unregistering lifts the confinement, so the screen's button can take focus again.
         FocusManager.unregister(window, true);
         assertTrue(FocusManager.requestFocus(inside));
         // The button takes no keys, so Escape goes on to the screen; Enter is not BACK.
         assertTrue(canvas.dispatch(new InputEvent(InputEvent.KEY_DOWN, 0, 0, 0, com.badlogic.gdx.Input.Keys.ESCAPE, '\0')));
         assertFalse(canvas.dispatch(new InputEvent(InputEvent.KEY_DOWN, 0, 0, 0, com.badlogic.gdx.Input.Keys.ENTER, '\0')));
         // Only the Escape press reached the counter.
         assertEquals(1, keys[0]);
      } finally {
         // Unregistering again here means a failed assertion does not leave the window registered
         // for later tests.
         FocusManager.unregister(window, true);
      }
   }

   @Test
   void aComboBoxOpensItsEntriesAndAPickedOneIsSelectedOnce() {
      Canvas canvas = new Canvas();
      canvas.resize(800, 600);
      ComboBox box = new ComboBox(new ComboModel(new String[] {"#1", "#2"}));
      canvas.setScreen(new Node().with(box));
      box.pack();
      int[] changes = {0};
      // The listener is set before setSelectedIndex(0), and after that call and the later pick the
      // count ends at 1.
      box.setOnChange(() -> changes[0]++);
      box.setSelectedIndex(0);
      box.interactive = false;
      assertFalse(box.onClick(), "a box that is not interactive stays shut");
      box.interactive = true;
      click(canvas, box.posX + 1, box.posY + 1);
      Node second = box.popup.child(1);
      // The popup's posY is the box's posY plus its height, so it starts at the box's far edge.
      assertEquals(box.posY + box.height, box.popup.posY);
      click(canvas, second.posX + 1, second.posY + 1);
      // Picking an entry closes the popup and sets both the selection and the box's text.
      assertNull(box.popup);
      assertEquals("#2", box.getSelected());
      assertEquals("#2", box.text);
      assertEquals(1, changes[0]);
   }

   @Test
   void dialogLayoutStacksRowsAndAGapTakesTheRoomLeftOver() {
      DialogLayout layout = new DialogLayout();
      Hook a = new Hook("#1");
      Button b = new Button("#2");
      Hook c = new Hook("#333");
      layout.addItemsToRow(a, b);
      layout.addItemsToRow(c);
      layout.pack();
      // A row is as tall as its tallest item.
      int band = Math.max(a.getPrefHeight(), b.getPrefHeight());
      assertEquals(Math.max(a.getPrefWidth() + b.getPrefWidth(), c.getPrefWidth()), layout.width);
      assertEquals(band + c.getPrefHeight(), layout.height);
      assertEquals(a.posX + a.width, b.posX);
      // The button is stretched to the height of its row.
      assertEquals(band, b.height);
      // The second row starts at the layout's posY plus the first row's height.
      assertEquals(layout.posY + band, c.posY);
      layout.setPosition(100, 50);
      // Moving the layout moves its children by the same offset.
      assertEquals(100 + a.width, b.posX);
      assertEquals(50 + band, c.posY);

      Filter2 bar = new Filter2();
      // The gap between a and b takes the width they leave, pushing b to the far edge of 300.
      bar.setHorizontalGroup(new SequentialLayoutGroup(bar).add(new Filter2.Item(a)).addGap2().add(new Filter2.Item(b)));
      bar.setVerticalGroup(bar.rowsOf(a, b));
      bar.setSize(300, band);
      bar.layout();
      assertEquals(0, a.posX);
      assertEquals(300 - b.width, b.posX);
   }

   @Test
   void boxLayoutLinesChildrenUpWithItsSpacingAndAlignment() {
      Hook tall = new Hook("#1");
      Node small = new Node();
      BoxLayout row = new BoxLayout(tall, small);
      row.spacing = 4;
      row.setAlignment(Align.CENTER);
      row.setSize(200, 40);
      row.validate();
      assertEquals(0, tall.posX);
      assertEquals(tall.width + 4, small.posX);
      // Centred on the cross axis: the empty node sits halfway down, the label by its height.
      assertEquals(20, small.posY);
      assertEquals((40 - tall.height) / 2, tall.posY);
      // Preferred width is the label's width plus the spacing; the empty node adds nothing.
      assertEquals(tall.getPrefWidth() + 4, row.getPrefWidth());
      // Adding a child that is already there moves it to the end.
      row.addChild(tall);
      assertSame(tall, row.child(1));
      assertEquals(2, row.childCount());
   }

   static void type(Canvas canvas, String text) {
      for (char c : text.toCharArray()) {
         canvas.dispatch(new InputEvent(InputEvent.KEY_TYPED, 0, 0, 0, 0, c));
      }
   }

   @Test
   void aTypedChatLineLeavesAsChatAndASlashLineRunsItsCommand() {
      Canvas canvas = new Canvas();
      canvas.chat = new ChatWindow();
      canvas.addChild(canvas.chat);
      canvas.resize(800, 600);
      ChatWindow chat = canvas.chat;
      // The chat window's far edge sits at the canvas height of 600.
      assertEquals(600, chat.posY + chat.height);
      String[] ran = {null};
      ConsoleCommand.register(new ConsoleCommand("/probe") {
         @Override
         public void execute(String[] args) {
            // For "/probe me", args[1] is "me".
            ran[0] = args[1];
         }
      });
      // Clicking the input gives it focus, so typed keys reach the field.
      click(canvas, chat.input.posX + 1, chat.input.posY + 1);
      assertSame(chat.input, canvas.focus);
      try {
         // An empty field submits nothing.
         type(canvas, "\r");
         assertFalse(chat.input.submitted);
         // The backspace removes the x, so "hi" is sent when the carriage return submits the line.
         type(canvas, "hix\b\r");
         assertEquals("hi", Game.chat.pending.peekLast());
         // Two frames later the line is in the log and the field is empty again.
         Core.loop.pump();
         Core.loop.pump();
         assertEquals("", chat.input.field.text);
         assertEquals("hi", ((Hook) chat.log.child(0)).text);
         type(canvas, "/probe me\r");
         assertEquals("me", ran[0]);
         // The command line is not queued as chat: pending still holds only "hi".
         assertEquals(1, Game.chat.pending.size());
         // A command's answer shows in the chat log.
         Core.loop.pump();
         Core.loop.pump();
         // /spectate with no target answers with its usage line, the last entry in the log.
         type(canvas, "/spectate\r");
         assertEquals("/spectate <target name>", ((Hook) chat.log.child(chat.log.childCount() - 1)).text);
      } finally {
         // Resets the shared chat queue and command registry even if an assertion failed.
         Game.chat.pending.clear();
         ConsoleCommand.registry.remove("/probe");
      }
   }
}
