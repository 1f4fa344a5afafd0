/*
 * Entity group that builds a dragon bone node from the registry with bone ids 124 to 127, then
 * positions it and adds it. A state array can switch the dragon's state.
 */
package app.ui;

public final class SkyDragonScene extends EntityGroup {
   public final BoneNode dragon;

   public SkyDragonScene(SceneContext context) {
      super(context);
      Registry registry = Game.resources.loader.openRegistry();
      BoneFactory.instance();
      // Subtracting -18 adds 18, so slot index 2 gives bone set 20.
      final int boneSet = context.getSlotIndex() - -18;
      BoneNode node = BoneFactory.build(registry, boneSet, new int[]{124, 125, 126, 127});
      this.dragon = node;
      node.transform.wC0(11.21875F, -0.25F, 3.0F);
      this.addEntity(node);
      // Frame (16, 13) takes the ratio of frame (16, 14).
      context.findFrame(16, 13).setRatio(context.findFrame(16, 14).getRatio());
   }

   @Override
   public final void render(RenderContext2 context, RenderList list, SceneCamera camera) {
      super.render(context, list, camera);
   }

   @Override
   public final void applyStates(short[] states) {
      if (states.length >= 2) {
         // An array counts only when it has at least two entries and the first is -32768
         // (Short.MIN_VALUE). The second entry is then the state.
         if (states[0] == -32768) {
            this.dragon.setState(states[1], false, null);
         }
      }
   }
}
