package app.ui;

public final class StageBuilder extends Stage2 {
   public StageBuilder(final Player player) {
      super(player);
   }

   /**
    * the menu joins a crossfade of the asset 368 animation steps with two fades whose 0 and 0.75
    * values mirror each other on one colour, all time-scaled by 0.6
    */
   @Override
   public final Stage2 build() {
      (this.menu = Menu.create(ColorBlend.crossfade(
         ActionBuilder.begin()
            .beginGroup()
            .add(pause(0, 0.6f))
            .endGroup()
            .beginGroup()
            .add(effect((byte)2, (short)1417, 1, 14, 0.0f, 0.9375f,
               curve))
            .add(effect((byte)2, (short)1376, 1, 14, 1500f, 0f,
               curve))
            .add(moveTo(1, 0, 0f, 1440f))
            .add(effect((byte)2, (short)1483, 2, 14, 0f, 0.9921875f,
               curve))
            .add(moveTo(2, 0, 0f, 1440f))
            .add(effect((byte)2, (short)1358, 1, 14, 1583.3334f,
               0.9375f, curve))
            .add(effect((byte)2, (short)1471, 2, 14, 1583.3334f,
               0.46875f, curve))
            .use(asset(368))
            .add(animate(-1, 368, 0, 11, 9, 0.4f))
            .add(animate(-1, 368, 1, 9, 8, 0.4f)),
            animate(-1, 368, 2, 9, 8, 0.4f), 0.8f),
            fade(14, 0.25f, 0f, 0.75f,
               Colors.get(Short.MAX_VALUE)))
         .add(
            fade(14, 0.25f, 0.75f, 0f,
               Colors.get(Short.MAX_VALUE))
         )
         .scaleTime(0.6f)
         .endGroup()
         .beginGroup()
         .endGroup()).setTransition(Navigator.transition);
      // the menu has its transition before it is pushed; init runs only after the push, and build
      // returns this stage
      Navigator.push(this.menu);
      this.init();
      return this;
   }
}
