package app.ui;

public final class SceneBuilder3 extends Stage2
{ public SceneBuilder3(final Player player)
  { super(player);
  }

  /**
   * Attaches the built menu to scene.root, sets it as scene content, then calls init; returns this
   * for chaining.
   */
  @Override
  public final Stage2 buildScene()
  { (menu=Containers.of(PanelBuilder.createScaled(0.4f)
      .add(createPart((byte)2,(short)1483,1,14,0f,0.859375f,palette))
      .add(createPart((byte)2,(short)1480,2,14,0f,0.625f,palette))
      .add(createPart((byte)2,(short)1376,2,14,1166.6666f,0f,palette)).setLabel(labelFor(386))
      .add(createBar(-1,386,0,9,8,0.5f))
      .add(createBar(-1,386,1,9,8,0.5f))
      .add(createIcon    (14,1))
      .beginGroup().setWeight(0.2f).separate()
      .add(createFade    (14,1.0f,0f,0.625f,Colors.shades(0x7FFF)     ))
      .add(createSlide   (14,2,4,0.016f,0.016f,0.19995117f,0f )),
     createSpacer  (14,2,1,0.016f,0.16f,0.100097656f,-0.100097656f))
    .add(createFade    (14,1.0f,0.625f,0f,Colors.shades(0x7FFF)     ))
    .add(createGap     (0.4f))
    .add(createIcon    (14,0))
    .endGroup().separate().endGroup())
    .attachTo(scene.root);
    scene.setContent(menu);
    init();
    return this;
  }
}
