/*
 * Builds and plays a hit reaction. A NORMAL keyframe runs first, then a 0.1 s delay, then a
 * two-step shake on each target decal: a squash with a 0.25 dip, then a return to full scale and
 * the starting height. Each step lasts 0.1 s, and the decal positions are read while building. As
 * a result, each decal returns to where it stood when the animation was built. The composed
 * sequence is stored in animation, eased, played and refreshed, in that order.
 */
package app.ui;

public final class HitShakeAnimation extends Stage2 {
   public HitShakeAnimation(Player player) {
      super(player);
   }

   @Override
   public final boolean canStartAnimation(boolean enabled) {
      // Declines whatever the argument is.
      return false;
   }

   @Override
   public final Stage2 buildHitAnimation() {
      ActionBuilder sequence = ActionBuilder.create()
         .open()
         .add(Stage2.keyframesFor(Keyframes.NORMAL))
         .start()
         .delay(0.1F)
         .open();
      SpriteDecal[] decals = this.targets == null ? null : this.targets.findAll(SpriteDecal.class);
      ActionBuilder hits;
      // Taken when targets exists but findAll yields null; each element is then cast to
      // SpriteDecal directly.
      if (decals == null && this.targets != null) {
         ActionBuilder shakes = ActionBuilder.create().start().delay(0.0F).open();
         WidgetIterator iterator = this.targets.iterator();

         while(iterator.hasNext()) {
            SpriteDecal decal = (SpriteDecal)iterator.next();
            shakes
               .start()
               .open()
               .add(ActionFactory.create(decal, 7, 0.1F).scaleTo(1.1F, 0.5F))
               .add(ActionFactory.create(decal, 2, 0.1F).moveY(decal.position.y - 0.25F))
               .close()
               .open()
               .add(ActionFactory.create(decal, 7, 0.1F).scaleTo(1.0F, 1.0F))
               .add(ActionFactory.create(decal, 2, 0.1F).moveY(decal.position.y))
               .close()
               .close();
         }

         hits = shakes.close().close();
      } else if (decals != null) {
         // All decals are started at zero delay, so their shakes run side by side.
         hits = ActionBuilder.create();

         for(SpriteDecal decal : decals) {
            hits
               .start()
               .delay(0.0F)
               .open()
               .add(ActionFactory.create(decal, 7, 0.1F).scaleTo(1.1F, 0.5F))
               .add(ActionFactory.create(decal, 2, 0.1F).moveY(decal.position.y - 0.25F))
               .close()
               .open()
               .add(ActionFactory.create(decal, 7, 0.1F).scaleTo(1.0F, 1.0F))
               .add(ActionFactory.create(decal, 2, 0.1F).moveY(decal.position.y))
               .close()
               .close();
         }
      } else {
         // Reached only when targets is null. The sequence still plays, with an empty hit part.
         Stage2.LOG.info(this.toString() + " called getHitAnimation animation with null targetDecal.");
         hits = ActionBuilder.create();
      }

      sequence = sequence.then(hits).close().close().close();
      this.animation = sequence;
      sequence.ease(Scene.defaultEase);
      Scene.play(this.animation);
      this.refresh();
      return this;
   }
}
