/*
 * Builds the entrance and exit animation sequences for a battle actor by chaining ActionBuilder
 * steps into nested groups. It then binds the result to Navigator.stage and shows it. Calls to
 * TimedSteps.at and OverlapSteps.at wrap the chain built so far together with one more step and a
 * float argument. Both builders store the chain in root before showing it, and only buildExit
 * calls finish afterwards. Both return this.
 */
package app.ui;

public final class BattleTimeline extends AnimationSequence {
     @Override
     public final AnimationSequence buildEntrance() {
          // Three nested TimedSteps.at calls each add an effect with its own float (0.4, 0.56,
          // 1.16) to the chain. The trailing startGroup/endGroup pair adds an empty group at the
          // end.
          final ActionBuilder builder = TimedSteps.at(TimedSteps.at(TimedSteps.at(ActionBuilder.begin()
              .startGroup()
              .then(fade(0, 0.4F))
              .loop()
              .hold(0.32F)
              .startGroup()
              .then(spriteAt((byte)2, (short)0x6E2, 1, 14, 0.0F, 0.9921875F, atlas)),
              oscillate(14, 2, 1, 0.0F, 0.128F, -0.39990234F, 0.39990234F), 0.4F)
              .onTrigger(trigger(457))
              .then(motion(14, 1, 1, 0.016F, 0.48F, 0.0F, -20.0F)),
              effect(-1, 457, 2, 9, 8, 0.0F), 0.56F)
              .then(effect(-1, 457, 2, 9, 8, -0.25F))
              .then(effect(-1, 457, 2, 9, 8, -0.25F))
              .then(effect(-1, 457, 0, 9, 8, 0.0F))
              .then(effect(-1, 457, 0, 9, 8, 0.0F)),
              effect(-1, 457, 0, 9, 8, 0.0F), 1.16F)
              .then(marker(14, 3))
              .then(motion(14, 5, 0, 0.0F, 0.016F, 0.0F, 0.0F))
              .then(delay(0.4F))
              .endGroup()
              .endGroup()
              .endGroup()
              .startGroup()
              .endGroup();

          // The chain is kept in root and bound to the stage before show is called, so show
          // receives an already bound chain.
          root = builder;
          builder.bind(Navigator.stage);
          Navigator.show(root);
          return this;
     }

     @Override
     public final AnimationSequence buildExit() {
          (root = OverlapSteps.at(ActionBuilder.begin()
              .startGroup()
              .then(fade(1, 0.3F))
              .endGroup()
              .startGroup()
              .then(motion(14, 1, 0, 0.0F, 0.0F, 0.0F, -20.0F))
              .then(spriteAt((byte)2, (short)0x696, 1, 16, 0.0F, 0.8984375F, atlas))
              .then(spriteAt((byte)2, (short)0x57F, 2, 16, 0.0F, 0.78125F, atlas))
              .then(resize(2, 1, 800.0F, 160.0F))
              .then(spriteAt((byte)2, (short)0x560, 2, 16, 1166.6666F, 0.0F, atlas))
              .then(resize(1, 1, 480.0F, 480.0F))
              .then(resize(2, 1, 480.0F, 480.0F))
              .onTrigger(trigger(458))
              .then(effect(-1, 458, 0, 11, 8, 0.4F)),
              effect(-1, 458, 1, 11, 8, 0.4F), 0.4F)
              .then(fade(0, 0.4F))
              .then(motion(14, 1, 0, 0.016F, 0.48F, 0.0F, 20.0F))
              .then(marker(14, 4))
              .endGroup()
              .endGroup()
              .endGroup()
              .startGroup()
              .loop()
              .hold(0.4F)
              .startGroup()
              .then(delay(0.25F))
              .endGroup()
              .endGroup()
              .endGroup()
              .startGroup()
              .endGroup())
              .bind(Navigator.stage);

          // Unlike buildEntrance, the exit calls finish right after showing the chain.
          Navigator.show(root);
          finish();
          
          return this;
     } 
     
     /**
      * The actor is passed up to AnimationSequence.
      */
     public BattleTimeline(final Player actor) {
          super(actor);
     }
}
