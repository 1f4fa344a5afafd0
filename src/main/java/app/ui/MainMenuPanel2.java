package app.ui;

/**
 * Stage that builds the main menu graph and makes it the navigator's root.
 */
public final class MainMenuPanel2 extends Stage2 {
   public MainMenuPanel2(Player player) {
      super(player);
   }

   @Override
   public final Stage2 build() {
      (this.root = Graphs.merge(Graphs.merge(GraphFactory.createScaled(0.6F).append(this.sprite((byte)2, (short)1560, 1, 14, 0.0F, 0.9921875F, this.palette)).append(this.sprite((byte)2, (short)1475, 1, 14, 166.66667F, 0.78125F, this.palette)), this.sprite((byte)2, (short)1652, 2, 14, 500.0F, 0.9921875F, this.palette)).append(this.fade(1, 0.4F)).flip().reset().tag(this.keyOf(582)).append(this.blink(-1, 582, 0, 11, 8, 0.25F)).tag(this.keyOf(198)).append(this.blink(-1, 198, 1, 11, 8, 0.5F)).append(this.sprite((byte)2, (short)1413, 1, 16, 0.0F, 0.9921875F, this.palette)).append(this.sprite((byte)2, (short)1885, 2, 16, 0.0F, 0.9921875F, this.palette)).append(this.mask(16, 1)), this.ring(16, 2, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F)).append(this.mask(16, 0)).append(this.tint(0.4F)).flip().reset().flip()).applyStyle(Navigator.style);
      // The root must be built and styled before it is handed to the navigator, and it is
      // registered before init() runs.
      Navigator.setRoot(this.root);
      this.init();
      return this;
   }
}
