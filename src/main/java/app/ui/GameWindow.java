/*
 * A window whose single InstanceTable fills the layout. On compact screens the window covers the
 * whole screen; otherwise it is a centered 550 by 370 box. Closing through the close action runs
 * the core's close. Pressing the CLOSE key also closes it, but only when the window is not
 * focused. update() re-sorts the table rows through the engine scheduler.
 */
package app.ui;

public final class GameWindow extends BaseWindow implements Tickable {
   public final InstanceTable world;
   public GameWindow(Core core) {
      super(Game.isCompactScreen());
      setStyle("instance-window");
      setTitle(Strings.get(7900));
      setMode(1);
      setCloseAction(core ::close);
      InstanceTable created;
      final InstanceTable table = (created = new InstanceTable());
      world = created;
      // Rows are sorted once during construction; any later sorts come through update().
      table.sortRows();
      Filter2 layout;
      final Filter2 builder = layout = new Filter2();
      if(Game.isCompactScreen()) {
         // On compact screens the table is padded on both sides and pushed down by a 70-unit gap.
         builder.setHorizontalGroup((builder.createGroup().addPadding().addComponent(table).addPadding()));
         builder.setVerticalGroup((builder.createGroup().addGap(70).addComponent(table)));
      } else {
         builder.setHorizontalGroup((builder.createGroup().addComponent(table)));
         builder.setVerticalGroup((builder.createGroup().addComponent(table)));
      }
      setLayout(layout);
      // Compact screens fill the whole display; otherwise a fixed-size window is centered on it.
      if(Game.isCompactScreen()) {
         setSize(Game.screen.width(), Game.screen.height());
         setMinimumSize(Game.screen.width(), Game.screen.height());
      } else {
         setMinimumSize(550, 370);
         setSize(550, 370);
         // setSize must run first so getWidth() and getHeight() hold the new size; e.g. a 1280x720
         // screen gives x = 640 - 275 = 365 and y = 360 - 185 = 175.
         setLocation((Game.screen.width()) / 2 - getWidth() / 2, (Game.screen.height()) / 2 - getHeight() / 2);
      }
   }
   public final void update() {
      // The sort is handed to the engine scheduler instead of being called directly.
      Engine.scheduler.post (world ::sortRows);
   }
   @Override
   public final void onExit() {
      FocusManager.requestFocus(this);
   }
   @Override
   public final void onLayout() {
      super.onLayout();
   }
   @Override
   public final boolean handleInput(final InputEvent event) {
      if(KeyUtil.isKeyEvent(event.type) && event.isPressed()) {
         // While this window has focus, key presses skip the CLOSE shortcut and go straight to
         // default handling.
         if(Canvas.isFocused(this)) { return super.handleInput(event); }
         if(GameSettings.matches(event.input, Key.CLOSE)) {
            Core.instance.close();
            // Returning true here means the base handler never receives the close key.
            return true;
         }
      }
      return super.handleInput(event);
   }
}
