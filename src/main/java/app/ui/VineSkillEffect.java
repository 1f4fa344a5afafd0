/*
 * Builds a vine animation over every target, then attaches, shows and finishes the stage in one
 * build call.
 */
package app.ui;

public final class VineSkillEffect extends Stage2 {
    public final Player[] targets;
    public final boolean proc;

    public VineSkillEffect(Player source, boolean proc, Player... targets) {
        super(source);
        this.targets = targets;
        this.proc = proc;
    }

    @Override
    public final Stage2 build() {
        byte audio = 16;

        this.root = ActionBuilder.create().add(fade(1, 0.4f)).begin();

        // For each target: pulse 14 on, a spawn effect named by proc at 0.4 scale, an extra shake
        // and two keyframes when proc is set, then pulse 14 off. With no targets, only the opening
        // fade and the closing pause remain.
        for(Player target : this.targets) {
            this.root.add(targetOf(target)).sequence().begin().add(pulse(14, 1))
                    .add(lookupSpawn(
                            this.proc ? "entangling_vines_proc"
                                    : "entangling_vines_start"))
                    .end().scale(0.4f);

            if(this.proc) {
                this.root.begin().add(shake(audio, (byte) 2,
                                (byte) 3, 0.016f, 0.064f, -0.39990234f, 0.5f))
                        .add(keyframe((byte) 2, (short) 1441, (byte) 1, (byte) 16, 0, 0.9765625f, EASING))
                        .add(keyframe((byte) 2, (short) 1441, (byte) 2, (byte) 16, 250, 0.9765625f, EASING))
                        .end();
            }
            this.root.add(pulse(14, 0)).end();
        }
        this.root.end();
        this.root.add(pause(0.4f));
        this.root.attachTo(Scene.root);

        Scene.show(root);

        this.finish();
        return this;
    }
}
