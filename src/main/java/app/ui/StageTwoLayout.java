/*
 * Stage with two ways to assemble its action graph through ActionBuilder, GraphFactory.combine and
 * ColorBlend.crossfade; build and buildLayout both attach the result under Scene.root, show it,
 * call finish and return this stage.
 */
package app.ui;

public final class StageTwoLayout extends Stage2
{
  public StageTwoLayout(Player player)
  {
    super(player);
  }

  @Override
  public final Stage2 build()
  {
    // The first group fades and pulses. The second runs two keyframes, delay(720) and four frame
    // steps that reuse 720, and combine joins that chain with one shake before pulse(14, 0), a
    // pause and a trailing empty group.
    this.root = GraphFactory.combine(ActionBuilder.create().begin()
            .add(fade(0, 0.4F))
            .add(pulse(14, 1))
            .end().begin()
            .add(keyframe((byte)2, (short)1522, 1, 14, 166.66667F, 0.9921875F, this.EASING))
            .add(keyframe((byte)2, (short)1895, 2, 14, 333.33334F, 0.9921875F, this.EASING))
            .add(delay(720))
            .add(frame(-1, 720, 0, 9, 8, 0.5F))
            .add(frame(-1, 720, 1, 9, 8, 0.5F))
            .add(frame(-1, 720, 2, 9, 8, 0.5F))
            .add(frame(-1, 720, 3, 9, 8, 0.5F)), shake(16, 2, 1, 0.0F, 0.032F, 0.100097656F, -0.100097656F))
            .add(pulse(14, 0))
            .add(pause(0.4F))
            .end()
            .begin()
            .end();

    this.root.attachTo(Scene.root);
    Scene.show(this.root);
    finish();
    return this;
  }

  public final Stage2 buildLayout()
  {
    // Nesting works from the inside out. combine joins the opening chain with pulse(4, ...), and
    // crossfade wraps the next steps with a keyframe and 1.2. A second combine joins everything
    // through loop(), pause(1.6F) and the next group's frames with frame(-1, 721, 2, ...). The
    // outermost combine adds pulse(3, 0, 0.0F, 1.0F, 0.075F), after which flags 0 and 1, cleared
    // earlier in the chain, are set again. The delays 721, 722 and 723 recur as arguments of frame
    // and rotate.
    this.root = GraphFactory.combine(GraphFactory.combine(ColorBlend.crossfade(GraphFactory.combine(ActionBuilder.create().begin()
            .add(delay(20))
            .add(setFlag(2, true))
            .add(fade(0, 0.4F))
            .add(pulse(14, 1))
            , pulse(4, 0, 0.0F, 1.0F, 0.075F))
            .add(setFlag(0, false))
            .add(delay(721))
            .add(delay(722))
            .add(delay(723))
            .add(frame(-1, 722, 1, 9, 8, 0.5F))
            .add(frame(-1, 723, 1, 9, 8, 0.5F))
            .add(frame(-1, 721, 3, 9, 8, 0.5F))
            .add(keyframe((byte)2, (short)1522, 0, 14, 250.0F, 0.546875F, this.EASING))
            .add(keyframe((byte)2, (short)1488, 1, 14, 0.0F, 0.9921875F, this.EASING))
            .add(keyframe((byte)2, (short)1707, 2, 14, 1166.6666F, 0.546875F, this.EASING))
            .add(move(2, 0, 1120.0F, 480.0F)), keyframe((byte)2, (short)1376, 2, 14, 1666.6666F, 0.0F, this.EASING), 1.2F)
            .add(fade(1, 0.4F))
            .add(pulse(16, 1))
            .add(rotate(721, 0, 9, 11, 0.5F, 240.0F))
            .add(rotate(722, 2, 9, 11, 0.5F, 240.0F))
            .add(rotate(723, 2, 9, 11, 0.5F, 240.0F))
            .add(setFlag(1, false))
            .end()
            .end()
            .loop()
            .pause(1.6F)
            .begin()
            .add(keyframe((byte)2, (short)1521, 1, 16, 166.66667F, 0.9921875F, this.EASING))
            .add(keyframe((byte)2, (short)1521, 1, 16, 500.0F, 0.625F, this.EASING))
            .add(keyframe((byte)2, (short)1521, 1, 16, 1000.0F, 0.4296875F, this.EASING))
            .add(keyframe((byte)2, (short)1908, 2, 16, 166.66667F, 0.390625F, this.EASING))
            .add(keyframe((byte)2, (short)1748, 3, 16, 0.0F, 0.390625F, this.EASING))
            .add(move(3, 0, 0.0F, 1600.0F))
            .add(move(3, 1, 1120.0F, 320.0F))
            .add(keyframe((byte)2, (short)1376, 3, 16, 1666.6666F, 0.0F, this.EASING))
            .add(pulse(3, 0, 1.0F, 0.0F, 0.075F))
            .add(shake(2, 0, 8, 0.032F))
            .add(shake(16, 3, 3, 0.0F, 0.032F, 0.30004883F, -0.30004883F))
            .add(frame(-1, 721, 1, 11, 8, 0.5F))
            .add(frame(-1, 722, 0, 11, 8, 0.5F)), frame(-1, 721, 2, 11, 8, 0.5F)), pulse(3, 0, 0.0F, 1.0F, 0.075F))
            .add(setFlag(0, true))
            .add(setFlag(1, true))
            .end()
            .begin()
            .add(pulse(2, 0, 1.0F, 0.0F, 0.075F))
            .add(pulse(16, 0))
            .add(pulse(14, 0))
            .add(pause(0.4F))
            .end()
            .begin()
            .end();

    this.root.attachTo(Scene.root);
    Scene.show(this.root);
    finish();
    return this;
  }
}
