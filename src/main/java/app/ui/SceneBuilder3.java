/*
 * Builds and plays an animated scene for a player: build combines a scaled sequence of keyframes,
 * frames, tweens, shakes and pauses with a separate shake, attaches the result under Scene.root,
 * then shows it and calls finish.
 */
package app.ui;

public final class SceneBuilder3 extends Stage2
{ public SceneBuilder3(final Player player)
  { super(player);
  }

  @Override
  public final Stage2 build()
  { (root=GraphFactory.combine(ScaledBuilders.createScaled(0.4f)
      .add(keyframe((byte)2,(short)1483,1,14,0f,0.859375f,EASING))
      .add(keyframe((byte)2,(short)1480,2,14,0f,0.625f,EASING))
      .add(keyframe((byte)2,(short)1376,2,14,1166.6666f,0f,EASING)).add(delay(386))
      .add(frame(-1,386,0,9,8,0.5f))
      .add(frame(-1,386,1,9,8,0.5f))
      .add(pulse    (14,1))
      .begin().scale(0.2f).begin()
      .add(tween    (14,1.0f,0f,0.625f,Palette.color(0x7FFF)     ))
      .add(shake   (14,2,4,0.016f,0.016f,0.19995117f,0f )),
     shake  (14,2,1,0.016f,0.16f,0.100097656f,-0.100097656f))
    .add(tween    (14,1.0f,0.625f,0f,Palette.color(0x7FFF)     ))
    .add(pause     (0.4f))
    .add(pulse    (14,0))
    .end().begin().end())
    .attachTo(Scene.root);
    // root is assigned inside the chain above, so show receives the attached graph; finish runs
    // only after showing.
    Scene.show(root);
    finish();
    return this;
  }
}
