package app.ui;

public final class SkillEffectBuilderB extends Stage2 {
   public SkillEffectBuilderB(Player source) {
      super(source);
   }

   @Override
   public final Stage2 build() {
      // A tint ramp from 0 to 0.75 at the start and back to 0 at the end wraps the sequence. Slot
      // 16 moves with offset signs opposite to builder A's, and ends reset to 0.
      this.timeline = Overlay.combine(Menu.attach(ColorBlend.crossfade(ActionBuilder.start().beginGroup().then(tint(4, 0, 0.0F, 0.75F, 0.075F)).then(screenFade(1, 0.4F)).endGroup().beginGroup().then(spawnSprite((byte)2, (short)1478, 2, 16, 0.0F, 0.8984375F, this.spriteSet)).then(spawnSprite((byte)2, (short)1472, 1, 16, 0.0F, 0.78125F, this.spriteSet)).then(spawnSprite((byte)2, (short)1420, 1, 16, 666.6667F, 0.9375F, this.spriteSet)).add(loadAnimation(394)), playAnimation(-1, 394, 1, 11, 8, 0.5F), 0.24F).then(setSlotState(16, 1)).then(playAnimation(-1, 394, 1, 11, 8, 0.5F)).then(playAnimation(-1, 394, 0, 11, 8, 0.5F)), moveSlot(16, 2, 2, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).then(pause(0.4F)).then(setSlotState(16, 0)), tint(4, 0, 0.75F, 0.0F, 0.075F));
      this.timeline.setTarget(Scene.MAIN);
      Scene.submit(this.timeline);
      this.finish();
      return this;
   }
}
