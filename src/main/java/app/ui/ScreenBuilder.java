package app.ui;

public final class ScreenBuilder extends Stage2 {
   public ScreenBuilder( Player player ) {
      super( player );
   }

   @Override
   public final Stage2 buildScene() {
      ActionBuilder template 
         = Menu.create(
               ColorBlend.crossfade(
                  ActionBuilder.begin()
                     .open()
                     .add(padding(1, 0.4F))
                     .close()
                     .open()
                     .size(height(242))
                     .add(button(-1, 242, 0, 11, 8, 0.75F))
                     .add(button(-1, 242, 1, 11, 8, 0.75F))
                     .add(label(16, 1))
                     .add(image((byte) 2, (short) 1718, 1, 16, 0.0F, 0.8984375F, texture)), 
                  image((byte) 2, (short) 1458, 2, 16, 666.6667F, 0.9375F, texture), 
                  0.6F
               )
               .add(tween(16, 3.25F, 0.0F, 0.5F, Frames.frame(990)))
               .add(tween(16, 3.25F, 0.5F, 0.0F, Frames.frame(990))), 
               grid(16, 2, 6, 0.032F, 0.016F, 0.020019531F, -0.020019531F)
            )
            .add(spacer(0.4F))
            .add(label(16, 0))
            .close()
            .open()
            .close();
      // Store the builder before attaching it, so that the root and the scene content refer to the
      // same instance that layout will walk.
      rootBuilder = template;
      rootBuilder.attach(Scene.root);
      Scene.setContent(rootBuilder);
      // Layout runs last, after the builder is attached to Scene.root and set as content. Running
      // it earlier would lay out children that are not yet in the scene.
      layoutChildren();
      return this;
   }
}
