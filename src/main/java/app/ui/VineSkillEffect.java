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

        // Opens a parallel block so each target's sequence runs alongside the fade. The block is
        // closed after the loop.
        this.builder = ActionBuilder.begin().then(fade(1, 0.4f)).parallel();

        for(Player target : this.targets) {
            this.builder.then(targetOf(target)).pause().parallel().then(sprite(14, 1))
                    .addEffect(effectNamed(
                            this.proc ? "entangling_vines_proc"
                                    : "entangling_vines_start"))
                    .finish().setDuration(0.4f);

            if(this.proc) {
                this.builder.parallel().then(beam(audio, (byte) 2,
                                (byte) 3, 0.016f, 0.064f, -0.39990234f, 0.5f))
                        .then(flash((byte) 2, (short) 1441, (byte) 1, (byte) 16, 0, 0.9765625f, tint))
                        .then(flash((byte) 2, (short) 1441, (byte) 2, (byte) 16, 250, 0.9765625f, tint))
                        .finish();
            }
            // Sprite 14 is set to 1 at the start of each target's sequence and back to 0 at its
            // end.
            this.builder.then(sprite(14, 0)).finish();
        }
        // Closing the parallel block first makes the 0.4 s delay run once, after every target, not
        // once per target.
        this.builder.finish();
        this.builder.then(delay(0.4f));
        this.builder.setEase(Scene.DEFAULT_EASE);

        Scene.play(builder);

        this.layoutChildren();
        return this;
    }
}
