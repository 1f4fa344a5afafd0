/*
 * A HUD panel with one return button for battle. It lays out as a wide bottom bar on mobile, or as
 * a fixed-height box under the measured HUD text on other platforms. The button click and the Back
 * key both call tryReturn. tryReturn opens pendingTarget only when every guard passes.
 */
package app.ui;

public final class BattleReturnPanel extends HudPanel {
   public final ResizableWidget returnButton;
   public boolean enabled = false;
   public boolean closed;
   /**
    * Set from outside; while it is null, tryReturn does nothing.
    */
   public ConfirmDialog pendingTarget;

   public BattleReturnPanel(boolean providedEnabledValue) {
      ResizableWidget button = new ResizableWidget(Texts.get(TextKeys.BATTLE_RETURN), 96, 30);
      this.returnButton = button;
      button.setStyle("battle-button-return");
      button.setOnClick(this::tryReturn);
      if (Game.isMobile) {
         button.setSize(116, 116);
      }

      this.setEnabled(providedEnabledValue);
      this.addChild(button);
   }

   public void close() {
      // Only sets the flag, which makes every later tryReturn call a no-op; the panel is not
      // removed here.
      this.closed = true;
   }

   @Override
   public void layout() {
      if (Game.isMobile) {
         this.frame.setPreferredSize(Game.screen.getWidth(), 160);
         this.frame.setAlignment(Align.BOTTOMLEFT);
         this.body.setPreferredSize(Game.screen.getWidth(), 160);
         this.body.setAnchor(Align.BOTTOMLEFT);
         this.body.moveTo(this.frame.x, this.frame.y);
         this.returnButton.invalidate();
         this.returnButton.resize(116, 116);
         this.returnButton.alignTo(Align.BOTTOMRIGHT, -22, -22);
      } else {
         // measure must run first, because the width and bottom read next are static results it
         // leaves on TextLayout.
         TextLayout.measure(GameSettings.hudFont, true);
         int panelWidth = TextLayout.width;
         int bottomY = TextLayout.bottom;
         int x = (Game.screen.getWidth() - panelWidth) / 2;
         // The frame's bottom edge sits 50 density-scaled pixels below the text; with density 2
         // and bottom 400, y is 500, so the 115-high frame starts at 385.
         int y = bottomY + (int)Math.ceil((double)(Game.screen.density * 50.0F));
         this.frame.setPreferredSize(panelWidth, 115);
         this.frame.moveTo(x, y - 115);
         this.body.setAnchor(Align.TOPLEFT);
         this.body.moveTo(this.frame.x, this.frame.y);
         this.returnButton.invalidate();
         this.returnButton.resize(128, 24);
         // Puts the 128 by 24 button in the frame's bottom-right corner.
         this.returnButton.moveTo(this.frame.getRight() - ((Node)this.returnButton).width, this.frame.getBottom() - this.returnButton.height);
      }
   }

   @Override
   public boolean handleInput(InputEvent event) {
      if (GameSettings.matches(event.keyCode, Key.BACK) && KeyUtil.isKeyEvent(event.type) && event.isPressed()) {
         // The event is still passed on to the base handler afterwards, so Back is not consumed
         // here.
         this.tryReturn();
      }

      return super.handleInput(event);
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      // Keeps the flag and the button's active look in step; always change enabled through this
      // method.
      this.returnButton.setActive(enabled);
   }

   public void tryReturn() {
      if (!this.closed && this.enabled) {
         if (!Core.instance.state.battle.isLocked()) {
            // Skipping the open when a ConfirmDialog is already in the current screen stops
            // repeated clicks or Back presses from stacking dialogs.
            if (this.pendingTarget != null && !TreeContext.contains(Screens.current, ConfirmDialog.class)) {
               Screens.current.open(this.pendingTarget);
            }
         }
      }
   }
}
