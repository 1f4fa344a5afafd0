package app.ui;

public final class SkillEffectBuilderA extends Stage2 {
   public SkillEffectBuilderA(Player source) {
      super(source);
   }

   @Override
   public final Stage2 build() {
      // Animation 604 is loaded before it is played. Four copies of sprite 1420 spawn at 0, 83.3,
      // 166.7 and 250. Layer 18 is shown in the second group and hidden after the 0.4 pause. Slot
      // 16 is set to 1 before moving and back to 0 at the end.
      this.timeline = TimelineOps.join(TimelineOps.join(ActionBuilder.start().beginGroup().then(screenFade(0, 0.4F)).endGroup().beginGroup().then(spawnSprite((byte)2, (short)1473, 1, 14, 0.0F, 0.8984375F, this.spriteSet)).then(spawnSprite((byte)2, (short)1509, 2, 14, 666.6667F, 0.9375F, this.spriteSet)).add(toggleLayer(18, true)).add(loadAnimation(604)).then(playAnimation(-1, 604, 0, 9, 8, 0.5F)).then(playAnimation(-1, 604, 2, 9, 8, 0.5F)).then(playAnimation(-1, 604, 3, 9, 8, 0.5F)), playAnimation(-1, 604, 4, 9, 8, 0.5F)).then(screenFade(1, 0.4F)).endGroup().beginGroup().then(spawnSprite((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, this.spriteSet)).then(spawnSprite((byte)2, (short)1420, 1, 16, 83.333336F, 0.9375F, this.spriteSet)).then(spawnSprite((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, this.spriteSet)).then(spawnSprite((byte)2, (short)1420, 1, 16, 250.0F, 0.9375F, this.spriteSet)).then(playAnimation(-1, 604, 1, 11, 8, 0.5F)).then(setSlotState(16, 1)), moveSlot(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F)).then(pause(0.4F)).add(toggleLayer(18, false)).then(setSlotState(16, 0)).endGroup().beginGroup().endGroup();
      this.timeline.setTarget(Scene.MAIN);
      // Submitted to the main scene before finish(), and the builder returns itself.
      Scene.submit(this.timeline);
      this.finish();
      return this;
   }
}
