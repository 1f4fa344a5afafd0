/*
 * Stage that builds and plays an animation timeline for its owner, choosing the sound, particle
 * and burst id from the owner's look variant. Variants 5116, 5117 and 5118 use 710, 711 and 712,
 * variant 5119 reaches the code after the switch, which uses 713, and any other variant uses 709.
 * Each call rebuilds the timeline, stores it in animation, binds it to Scene.layer and plays it
 * before returning this.
 */
package app.ui;

public final class ThemeSceneBuilder extends Stage2 {
    public ThemeSceneBuilder(Player player) {
        super(player);
    }

    /**
     * Timeline: an opening fade(0, 0.4) group, then a parallel group delayed 0.4 that sets pose 16
     * to 1, attaches move(2, 0, ...) from 0.0 to 0.625 with 1.0, adds four effects at offsets 0,
     * 583.3333, 916.6667 and 1083.3334, a sound cue and three particles, attaches particle 0 with
     * 2.4, then adds a burst and fade(1, 0.3).
     */
    @Override
    public final Stage2 build() {
        // default is written first but only catches variants with no case label; each labelled
        // branch returns from inside the switch, so the code after it runs for 5119 alone.
        switch (owner.look.variant) {
            // In this branch the second parallel group waits 2.8, which equals the 2.4 attach
            // value plus the 0.4 delay, then adds two effects and particles 5, 3 and 4; Menu.wrap
            // pairs that chain with a shake, and the result moves from 0.625 back to 0.0, pauses
            // 0.4, resets pose 16 to 0 and ends with an empty open-close pair before binding.
            default: {
                (animation = Menu.wrap(TweenUtil.attach(TweenUtil.attach(ActionBuilder.create().open().add(fade(0, 0.4f)).parallel().delay(0.4f).open().add(pose(16, 1)), move(2, 0, 0.0f, 0.625f, 0.075f), 1.0f).add(playEffect((byte)2, (short)1846, 1, 14, 0.0f, 0.9921875f, this.owner)).add(playEffect((byte)2, (short)1419, 2, 14, 583.3333f, 0.9921875f, this.owner)).add(playEffect((byte)2, (short)1737, 1, 14, 916.6667f, 0.9921875f, this.owner)).add(playEffect((byte)2, (short)1589, 2, 14, 1083.3334f, 0.9921875f, this.owner)).addCue(sound(709)).add(spawnParticle(-1, 709, 6, 9, 8, 0.5f)).add(spawnParticle(-1, 709, 7, 9, 8, 0.5f)).add(spawnParticle(-1, 709, 1, 9, 8, 0.5f)), spawnParticle(-1, 709, 0, 9, 8, 0.5f), 2.4f).add(burst(709, 2, 9, 11, 0.5f, 240.0f)).add(fade(1, 0.3f)).close().close().parallel().delay(2.8f).open().add(playEffect((byte)2, (short)1593, 1, 16, 0.0f, 0.3125f, this.owner)).add(playEffect((byte)2, (short)1521, 2, 16, 0.0f, 0.9921875f, this.owner)).add(spawnParticle(-1, 709, 5, 11, 8, 0.5f)).add(spawnParticle(-1, 709, 3, 11, 8, 0.5f)).add(spawnParticle(-1, 709, 4, 11, 8, 0.5f)), shake(16, 2, 1, 0.0f, 0.096f, -0.30004883f, 0.30004883f)).add(move(2, 0, 0.625f, 0.0f, 0.075f)).add(pause(0.4f)).add(pose(16, 0)).close().open().close()).bind(Scene.layer);
                // Play reads the field just assigned, so the timeline is bound to Scene.layer
                // before Scene.play receives it.
                Scene.play(this.animation);
                return this;
            }
            // Variant 5116 builds the same timeline shape with 710 as the sound, particle and
            // burst id.
            case 5116: {
                (this.animation = Menu.wrap(TweenUtil.attach(TweenUtil.attach(ActionBuilder.create().open().add(this.fade(0, 0.4f)).parallel().delay(0.4f).open().add(this.pose(16, 1)), this.move(2, 0, 0.0f, 0.625f, 0.075f), 1.0f).add(this.playEffect((byte)2, (short)1846, 1, 14, 0.0f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1419, 2, 14, 583.3333f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1737, 1, 14, 916.6667f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1589, 2, 14, 1083.3334f, 0.9921875f, this.owner)).addCue(this.sound(710)).add(this.spawnParticle(-1, 710, 6, 9, 8, 0.5f)).add(this.spawnParticle(-1, 710, 7, 9, 8, 0.5f)).add(this.spawnParticle(-1, 710, 1, 9, 8, 0.5f)), this.spawnParticle(-1, 710, 0, 9, 8, 0.5f), 2.4f).add(this.burst(710, 2, 9, 11, 0.5f, 240.0f)).add(this.fade(1, 0.3f)).close().close().parallel().delay(2.8f).open().add(this.playEffect((byte)2, (short)1593, 1, 16, 0.0f, 0.3125f, this.owner)).add(this.playEffect((byte)2, (short)1521, 2, 16, 0.0f, 0.9921875f, this.owner)).add(this.spawnParticle(-1, 710, 5, 11, 8, 0.5f)).add(this.spawnParticle(-1, 710, 4, 11, 8, 0.5f)).add(this.spawnParticle(-1, 710, 4, 11, 8, 0.5f)), this.shake(16, 2, 1, 0.0f, 0.096f, -0.30004883f, 0.30004883f)).add(this.move(2, 0, 0.625f, 0.0f, 0.075f)).add(this.pause(0.4f)).add(this.pose(16, 0)).close().open().close()).bind(Scene.layer);
                Scene.play(this.animation);
                return this;
            }
            // Variant 5117 uses 711 in those positions.
            case 5117: {
                (this.animation = Menu.wrap(TweenUtil.attach(TweenUtil.attach(ActionBuilder.create().open().add(this.fade(0, 0.4f)).parallel().delay(0.4f).open().add(this.pose(16, 1)), this.move(2, 0, 0.0f, 0.625f, 0.075f), 1.0f).add(this.playEffect((byte)2, (short)1846, 1, 14, 0.0f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1419, 2, 14, 583.3333f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1737, 1, 14, 916.6667f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1589, 2, 14, 1083.3334f, 0.9921875f, this.owner)).addCue(this.sound(711)).add(this.spawnParticle(-1, 711, 6, 9, 8, 0.5f)).add(this.spawnParticle(-1, 711, 7, 9, 8, 0.5f)).add(this.spawnParticle(-1, 711, 1, 9, 8, 0.5f)), this.spawnParticle(-1, 711, 0, 9, 8, 0.5f), 2.4f).add(this.burst(711, 2, 9, 11, 0.5f, 240.0f)).add(this.fade(1, 0.3f)).close().close().parallel().delay(2.8f).open().add(this.playEffect((byte)2, (short)1593, 1, 16, 0.0f, 0.3125f, this.owner)).add(this.playEffect((byte)2, (short)1521, 2, 16, 0.0f, 0.9921875f, this.owner)).add(this.spawnParticle(-1, 711, 5, 11, 8, 0.5f)).add(this.spawnParticle(-1, 711, 3, 11, 8, 0.5f)).add(this.spawnParticle(-1, 711, 4, 11, 8, 0.5f)), this.shake(16, 2, 1, 0.0f, 0.096f, -0.30004883f, 0.30004883f)).add(this.move(2, 0, 0.625f, 0.0f, 0.075f)).add(this.pause(0.4f)).add(this.pose(16, 0)).close().open().close()).bind(Scene.layer);
                Scene.play(this.animation);
                return this;
            }
            // Variant 5118 uses 712 in those positions.
            case 5118: {
                (this.animation = Menu.wrap(TweenUtil.attach(TweenUtil.attach(ActionBuilder.create().open().add(this.fade(0, 0.4f)).parallel().delay(0.4f).open().add(this.pose(16, 1)), this.move(2, 0, 0.0f, 0.625f, 0.075f), 1.0f).add(this.playEffect((byte)2, (short)1846, 1, 14, 0.0f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1419, 2, 14, 583.3333f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1737, 1, 14, 916.6667f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1589, 2, 14, 1083.3334f, 0.9921875f, this.owner)).addCue(this.sound(712)).add(this.spawnParticle(-1, 712, 6, 9, 8, 0.5f)).add(this.spawnParticle(-1, 712, 7, 9, 8, 0.5f)).add(this.spawnParticle(-1, 712, 1, 9, 8, 0.5f)), this.spawnParticle(-1, 712, 0, 9, 8, 0.5f), 2.4f).add(this.burst(712, 2, 9, 11, 0.5f, 240.0f)).add(this.fade(1, 0.3f)).close().close().parallel().delay(2.8f).open().add(this.playEffect((byte)2, (short)1593, 1, 16, 0.0f, 0.3125f, this.owner)).add(this.playEffect((byte)2, (short)1521, 2, 16, 0.0f, 0.9921875f, this.owner)).add(this.spawnParticle(-1, 712, 5, 11, 8, 0.5f)).add(this.spawnParticle(-1, 712, 3, 11, 8, 0.5f)).add(this.spawnParticle(-1, 712, 4, 11, 8, 0.5f)), this.shake(16, 2, 1, 0.0f, 0.096f, -0.30004883f, 0.30004883f)).add(this.move(2, 0, 0.625f, 0.0f, 0.075f)).add(this.pause(0.4f)).add(this.pose(16, 0)).close().open().close()).bind(Scene.layer);
                Scene.play(this.animation);
                return this;
            }
            // Case 5119 has no statements, so control leaves the switch and builds the 713
            // timeline below; no other variant gets there.
            case 5119: 
        }
        (this.animation = Menu.wrap(TweenUtil.attach(TweenUtil.attach(ActionBuilder.create().open().add(this.fade(0, 0.4f)).parallel().delay(0.4f).open().add(this.pose(16, 1)), this.move(2, 0, 0.0f, 0.625f, 0.075f), 1.0f).add(this.playEffect((byte)2, (short)1846, 1, 14, 0.0f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1419, 2, 14, 583.3333f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1737, 1, 14, 916.6667f, 0.9921875f, this.owner)).add(this.playEffect((byte)2, (short)1589, 2, 14, 1083.3334f, 0.9921875f, this.owner)).addCue(this.sound(713)).add(this.spawnParticle(-1, 713, 6, 9, 8, 0.5f)).add(this.spawnParticle(-1, 713, 7, 9, 8, 0.5f)).add(this.spawnParticle(-1, 713, 1, 9, 8, 0.5f)), this.spawnParticle(-1, 713, 0, 9, 8, 0.5f), 2.4f).add(this.burst(713, 2, 9, 11, 0.5f, 240.0f)).add(this.fade(1, 0.3f)).close().close().parallel().delay(2.8f).open().add(this.playEffect((byte)2, (short)1593, 1, 16, 0.0f, 0.3125f, this.owner)).add(this.playEffect((byte)2, (short)1521, 2, 16, 0.0f, 0.9921875f, this.owner)).add(this.spawnParticle(-1, 713, 5, 11, 8, 0.5f)).add(this.spawnParticle(-1, 713, 3, 11, 8, 0.5f)).add(this.spawnParticle(-1, 713, 4, 11, 8, 0.5f)), this.shake(16, 2, 1, 0.0f, 0.096f, -0.30004883f, 0.30004883f)).add(this.move(2, 0, 0.625f, 0.0f, 0.075f)).add(this.pause(0.4f)).add(this.pose(16, 0)).close().open().close()).bind(Scene.layer);
        // Every path assigns animation before playing it, so after build the field holds the
        // timeline that was last played.
        Scene.play(this.animation);
        return this;
    }
}
