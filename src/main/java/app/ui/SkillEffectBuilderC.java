package app.ui;

public final class SkillEffectBuilderC extends Stage2 {
   public SkillEffectBuilderC(Player source) {
      super(source);
   }

   @Override
   public final Stage2 build() {
      // Animation 642 is loaded before playing. Both sprites spawn and move to (1120, 640). Slots
      // 16 and 14 fade to 0.75 and back with color 12300 under a 0→0.75→0 tint, and slot 14 resets
      // 0.6 after slot 16.
      this.timeline = Menu.attach(TweenUtil.blend(ColorBlend.crossfade(ActionBuilder.start().beginGroup().then(screenFade(0, 0.6F)).then(setSlotState(14, 1)).add(loadAnimation(642)).then(spawnSprite((byte)2, (short)1497, 1, 14, 0.0F, 0.8984375F, this.spriteSet)).then(spawnSprite((byte)2, (short)1376, 1, 14, 1833.3334F, 0.0F, this.spriteSet)).then(moveSprite(1, 1, 1120.0F, 640.0F)).then(spawnSprite((byte)2, (short)1425, 2, 14, 0.0F, 0.703125F, this.spriteSet)).then(spawnSprite((byte)2, (short)1376, 2, 14, 1833.3334F, 0.0F, this.spriteSet)).then(moveSprite(2, 1, 1120.0F, 640.0F)).then(playAnimation(-1, 642, 0, 0, 8, 0.0F)).then(tint(4, 6150, 0.0F, 0.75F, 0.05F)).then(fadeSlot(16, 0.5F, 0.0F, 0.75F, Palette.color(12300))), fadeSlot(14, 0.5F, 0.0F, 0.75F, Palette.color(12300)), 0.4F).then(setSlotState(16, 1)), slideSlot(16, 2, 13, 0.032F, 0.016F, 0.30004883F, 0.0F), 1.6F).then(fadeSlot(16, 0.5F, 0.75F, 0.0F, Palette.color(12300))).then(fadeSlot(14, 0.5F, 0.75F, 0.0F, Palette.color(12300))), tint(4, 6150, 0.75F, 0.0F, 0.05F)).then(setSlotState(16, 0)).delay(0.6F).then(setSlotState(14, 0)).endGroup().beginGroup().endGroup();
      this.timeline.setTarget(Scene.MAIN);
      Scene.submit(this.timeline);
      this.finish();
      return this;
   }
}
