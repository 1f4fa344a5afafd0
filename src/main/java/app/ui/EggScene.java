/*
 * Plays a timed egg sequence over a 3D model. create builds the camera, sprite batch and effect
 * system. onCreate loads the egg particle effect, builds the model and the two sprite views, and
 * queues a pointer animation on the scene clock. Each draw picks the pointer frame from
 * elapsedTime. Once the tween finishes, draw starts the particle effect and replays the model's
 * first clip. After 8 seconds it shows the main sprite, plays the pending reward sound once and
 * shows a second message. The scene counts as done after 11 seconds or when the session panel
 * closes.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

import com.badlogic.gdx.utils.Array;
import java.util.HashMap;

public final class EggScene extends GameScreen2
{
    public Batch batch;
    public SceneRenderer tempSprite;
    public final Item2 player;
    public final BattleReturnPanel session;
    public EffectSystem effects;
    public ParticleEffectExt eggEffect;
    public ActionBuilder tween;
    public AnimatedSprite mainView;
    public AnimatedSprite pointerView;
    public Sprite[] frames;
    public short pendingReward;
    public BoneNode model;
    public SceneRenderer sprite;
    public boolean introStarted;

    public EggScene(Item2 entity, BattleReturnPanel session)
    {
        super(false);
        this.player = entity;
        this.session = session;
        // The reward is read once here. draw zeroes it after playing it, so the sound and the
        // second message fire only once.
        this.pendingReward = entity.getReward();
    }

    @Override
    public final void create()
    {
        super.create();

        final SceneCamera cam = viewport;
        cam.near = 0.00f;
        cam.far = 0.65f;
        // onCreate later offsets both sprite views from this position, so it must be set before
        // onCreate runs.
        cam.position.set(0, 0, -1.8f);
        cam.lookAt(0, 0, 0);
        cam.fieldOfView = 50f;

        final PerspectiveCamera c = new PerspectiveCamera(cam);
        batch = new Batch(100, c);

        effects = new EffectSystem(viewport, 0);
        effects.model = new ModelData(Game.app.source.files.open("/a/1/8/9"));
        effects.loader.preload();

        // Registering these with Disposables ties their cleanup to that list rather than to this
        // scene's dispose.
        Disposables.add(batch);
        Disposables.add(c);
        Disposables.add(effects);
    }

    @Override
    public final void onCreate()
    {
        Lights.key.set(0, 0, -0.4f);
        Lights.fill.set(0, 0, -0.4f);

        ParticleEffectExt effect;

        // If the egg effect cannot be loaded, an empty effect takes its place. The rest of the
        // scene then runs without visible particles instead of failing.
        try
        {
            effect = effects.getEffect("particle/special/egg.vfx").copy();
        }
        catch (Exception e)
        {
            EffectSystem.log.info("Couldn't load preload VFX special/egg", e);
            effect = new ParticleEffectExt();
        }

        eggEffect = effect;
        Disposables.add(effect);

        model = ModelFactory.instance().build(new ModelData(Game.app.source.files.open("/a/1/8/9")), 8,
                                              6, 7, 9);
        // The first animation name is also the clip that draw later replays without looping.
        model.play((String) model.animations.get(0), true);
        model.speed = 2f;

        final short level = player.info.getLevel();
        float gradeScale = 1f;
        int zoom = 1;

        // When the entity's sprites are already loaded, their frames are used directly and the
        // main view is scaled so that the first frame fills 64 units. Otherwise a renderer builds
        // an atlas at zoom 2.
        if (Environment.INSTANCE.isLoaded(player.getKey(), level, false, player.info.getFlags()))
        {
            final Sprite[] frameSrc = Environment.INSTANCE.getSprites(player.getKey(), level, false, player.info.getFlags());
            final int n = (frames = Environment.INSTANCE.getSprites(player.getKey(), level, false, player.info.getFlags())).length;
            final TrackSource[] regions = new TrackSource[n];

            for (int i = 0; i < n; i++)
            {
                regions[i] = frameSrc[i].getFrame();
                frameSrc[i].attach(this);
            }

            mainView = AnimatedSprite.ofRegion(regions[0]);
            gradeScale = 64f / regions[0].width * gradeScale;
        }
        else
        {
            zoom = 2;
            this.tempSprite = Environment.INSTANCE.createRenderer(player.getKey(), level, false, player.info.getFlags());
            tempSprite.setZoom(zoom);
            Disposables.add(this.tempSprite);
            mainView = AnimatedSprite.ofRegion(this.tempSprite.buildAtlas());
        }

        final Environment env = Environment.INSTANCE;

        sprite = env.createRenderer(player.getKey(), Environment.FRAME_KEY, false, player.info.getFlags());
        Disposables.add(sprite);
        // The six-frame table is shared through Environment, so later scenes reuse it rather than
        // rebuilding it.
        var table = env.sprites;

        // The shared 32x32 frame table is built on first use
        if (table == null)
        {
            final SpriteFrame spriteSet = new SpriteFrame(new TextureSource(env));
            table = new Sprite[6];
            env.sprites = table;

            for (int i = 0; i < table.length; i++)
            {
                // Each frame is a 32x32 cell taken left to right from a single strip, with frame i
                // starting at x = 32 * i.
                table[i] = new Sprite(spriteSet, 32 * i, 0, 32, 32);
            }
        }

        final Array extras = new Array();

        for (final Sprite table2 : table)
        {
            extras.add(table2.getFrame());
        }

        pointerView = AnimatedSprite.ofRegion(table[0].getFrame());

        // With the camera at (0, 0, -1.8), p starts at (-0.07, 0.325, -1.6). The main view then
        // moves by (0, -0.2, 0.2) to (-0.07, 0.125, -1.4).
        final Vector3 p = new Vector3(this.viewport.position).add(-0.07f, 0.325f, 0.2f);
        this.mainView.position.set(p.x, p.y, p.z);
        mainView.visible = false;
        this.mainView.position.add(0.0f, -0.2f, 0.2f);
        mainView.setScale(gradeScale * 0.0125f / zoom);
        p.translate(0.0f, 0.3f, 0.0f);

        // The pointer must be positioned before the tweens below are built, because their targets
        // are computed from its current position at build time.
        this.pointerView.position.set(p.x, p.y, p.z);
        pointerView.visible = false;
        this.pointerView.setScale(0.0125f);

        // Resetting the clock here anchors every elapsedTime threshold in draw and in isDone to
        // the start of this scene.
        elapsedTime = 0f;
        resize(Engine.graphics.getWidth(), Engine.graphics.getHeight());

        session.show(Strings.format((byte) 2, ActionPhase.DISPLAY, 260, 0, player.getTitle())
                             .replaceAll("\n", ""));

        Game.telemetry.begin((byte) 2, (short) 1010);
        Game.telemetry.end((byte) 2, (short) 1011);

        final Node base;

        // The HUD root is hidden while the scene plays, if it exists.
        if ((base = Game.hud.panel.root) != null)
        {
            base.setVisible(false);
        }

        // After a 0.925 s delay, the pointer moves through three 0.125 s groups. Each group moves
        // y relative to the starting position captured here and sets two other properties. The
        // groups end back at the original y, and the whole sequence repeats once.
        final ActionBuilder idleAnimation = (ActionBuilder) ((ActionBuilder) ActionBuilder.create().begin().delay(0.925f)).beginGroup()
                .push(ActionFactory.property(pointerView, 2, 0.125f).to(pointerView.position.y + 0.1f))
                .push(ActionFactory.property(pointerView, 5, 0.125f).to(1.00f)).join()
                .beginGroup()
                .push(ActionFactory.property(pointerView, 2, 0.125f).to(pointerView.position.y - 0.05f))
                .push(ActionFactory.property(pointerView, 5, 0.125f).to(1.25f))
                .push(ActionFactory.property(pointerView, 6, 0.125f).to(1.00f)).join()
                .beginGroup()
                .push(ActionFactory.property(pointerView, 2, 0.125f).to(pointerView.position.y))
                .push(ActionFactory.property(pointerView, 6, 0.125f).to(1.25f)).join()
                .join()
                .repeat(1, 0.925f);
        // Three shakes follow. Each swings x left and right around the captured position, by 0.02
        // four times, then 0.04 ten times, then 0.06 ten times.
        final ActionBuilder flashShort = (ActionBuilder) ActionBuilder.create().begin().push(ActionFactory.property(pointerView, 1, 0.05f).to(pointerView.position.x - 0.02f))
                .push(ActionFactory.property(pointerView, 1, 0.05f).to(pointerView.position.x + 0.02f)).join().repeat(4, 0.000f);
        final ActionBuilder flashMed = (ActionBuilder) ActionBuilder.create().begin().push(ActionFactory.property(pointerView, 1, 0.05f).to(pointerView.position.x - 0.04f))
                .push(ActionFactory.property(pointerView, 1, 0.05f).to(pointerView.position.x + 0.04f)).join().repeat(10, 0.000f);
        final ActionBuilder flashLong = (ActionBuilder) ActionBuilder.create().begin().push(ActionFactory.property(pointerView, 1, 0.05f).to(pointerView.position.x - 0.06f))
                .push(ActionFactory.property(pointerView, 1, 0.05f).to(pointerView.position.x + 0.06f)).join().repeat(10, 0.000f);

        tween = ActionBuilder.create();
        // The chain runs the idle motion, a 0.55 s pause, then the three shakes, and finally
        // returns x to its starting value. draw uses the finished tween as its trigger for the egg
        // effect.
        tween.begin().chain(idleAnimation).chain((ActionBuilder) flashShort.delay(0.55f)).chain(flashMed).chain(flashLong)
                .push(ActionFactory.property(pointerView, 1, 0.125f).to(pointerView.position.x)).join();
        tween.addTo(clock);
    }

    @Override
    public final boolean isDone()
    {
        // The scene ends 11 seconds after onCreate or as soon as the session panel is closed,
        // whichever comes first.
        return elapsedTime > 11f || session.closed;
    }

    @Override
    public final void update()
    {
        super.update();

        // While the session panel has no owner, it is made the active canvas panel, and any
        // previous panel is detached first.
        if (session.owner == null)
        {
            final Canvas canvas = Canvas.current;
            final Node previous;

            if ((previous = canvas.activePanel) != null)
            {
                previous.detach();
            }

            canvas.activePanel = session;
            canvas.show(0, session);
        }

        // The model is driven by the scene's absolute elapsed time, not by a per-frame delta.
        this.model.update(this.elapsedTime, null);

        if (this.tempSprite != null)
        {
            Engine.renderers.release(this.tempSprite);
        }

        if (this.sprite != null)
        {
            Engine.renderers.release(this.sprite);
        }
    }

    @Override
    public final void draw()
    {
        RenderQueue.submit(this.model);

        // Frame index by time: up to 1.3 s gives 0, then 1, 2 after 1.5 s, 3 after 2.6 s, 4 after
        // 2.8 s and 5 after 3.9 s. For example, 2.7 s selects frame 3.
        int index = 0;

        if (this.elapsedTime > 3.9f)
        {
            index = 5;
        }
        else if (this.elapsedTime > 2.8f)
        {
            index = 4;
        }
        else if (this.elapsedTime > 2.6f)
        {
            index = 3;
        }
        else if (this.elapsedTime > 1.5f)
        {
            index = 2;
        }
        else if (this.elapsedTime > 1.3f)
        {
            index = 1;
        }

        var table = Environment.INSTANCE.sprites;

        // The shared 32x32 frame table is built on first use
        if (table == null)
        {
            final SpriteFrame spriteSet = new SpriteFrame(new TextureSource(Environment.INSTANCE));
            table = new Sprite[6];
            Environment.INSTANCE.sprites = table;

            for (int i = 0; i < table.length; i++)
            {
                table[i] = new Sprite(spriteSet, 32 * i, 0, 32, 32);
            }
        }

        this.pointerView.setFrame(table[index].getFrame());

        // isInitialized guards the effect start, and tween is nulled at the end of this block, so
        // the burst and the clip replay happen once.
        if (this.tween != null && this.tween.isDone() && !this.eggEffect.isInitialized())
        {
            if (this.tween.isDone() && !this.eggEffect.isInitialized())
            {
                effects.add(eggEffect);
                this.eggEffect.init();
                this.eggEffect.start();
                final String head = (String) model.animations.get(0);
                final HashMap clips;
                final AnimationClip clip;

                if ((clips = model.clips) != null && (clip = (AnimationClip) clips.get(head)) != null)
                {
                    // Switching the first clip to non-looping and resetting it to time 0 restarts
                    // it as a single play.
                    clip.looping = false;
                    model.currentClip = clip;
                    model.clipTime = 0f;
                }

                Animator animator;

                if ((animator = model.animator) != null)
                {
                    final AnimationRun run = animator.obtain(head, 1, 16f, null);
                    final AnimationRun current;

                    // If a run with a nonzero loop count is playing, the new run is queued with no
                    // transition and any earlier queued run goes back to the pool. A current run
                    // that loops forever (negative count) is limited to one more loop so that the
                    // queued run takes over. Otherwise the new run starts at once.
                    if ((current = animator.current) != null && current.loopCount != 0)
                    {
                        final AnimationRun queued;

                        if ((queued = animator.queued) != null)
                        {
                            animator.pool.free(queued);
                        }

                        animator.queued = run;
                        animator.queuedTransition = 0f;

                        if (animator.current.loopCount < 0)
                        {
                            animator.current.loopCount = 1;
                        }
                    }
                    else
                    {
                        animator.animate(run, 0f);
                    }
                }

                // The same queue-or-play step repeats with -4f. When something is playing, the run
                // queued just above is freed and replaced by this one.
                if ((animator = model.animator) != null)
                {
                    final AnimationRun run = animator.obtain(head, 1, -4f, null);
                    final AnimationRun current;

                    if ((current = animator.current) != null && current.loopCount != 0)
                    {
                        final AnimationRun queued;

                        if ((queued = animator.queued) != null)
                        {
                            animator.pool.free(queued);
                        }

                        animator.queued = run;
                        animator.queuedTransition = 0f;

                        if (animator.current.loopCount < 0)
                        {
                            animator.current.loopCount = 1;
                        }
                    }
                    else
                    {
                        animator.animate(run, 0f);
                    }
                }

                this.tween = null;
            }
        }

        // At 8 seconds, the first clip is restarted once without looping. All its tracks are set
        // to HOLD, which keeps each track at its final value after it ends.
        if (this.elapsedTime > 8f && !introStarted)
        {
            introStarted = true;
            final String head = (String) model.animations.get(0);
            final HashMap clips;
            final AnimationClip clip;

            if ((clips = model.clips) != null && (clip = (AnimationClip) clips.get(head)) != null)
            {
                clip.looping = false;
                model.currentClip = clip;
                model.clipTime = 0f;
            }

            final TrackMode mode = TrackMode.HOLD;
            final AnimationClip active;

            if ((active = model.currentClip) != null)
            {
                final TrackIterator it = active.tracks.iterator();

                while (it.hasNext())
                {
                    ((AnimationTrack) it.next()).mode = mode;
                }
            }
        }

        // The pointer is drawn only while the tween is still running. The main view appears only
        // after the tween has been cleared and 8 seconds have passed.
        if (this.tween != null && !this.tween.isDone())
        {
            this.pointerView.setBackdropColor(0, 0, 0, 0);
            this.pointerView.advance();
            this.batch.render(this.pointerView);
        }
        else if (this.elapsedTime > 8f)
        {
            this.mainView.advance();
            this.batch.render(this.mainView);

            // The reward sound plays with the second message on the first frame past 8 seconds.
            // Zeroing the reward keeps them from repeating.
            if (pendingReward > 0)
            {
                SoundPlayer.play(pendingReward);
                pendingReward = 0;
                this.mainView.setBackdropColor(0, 0, 0, 0);
                session.show(Strings.format((byte) 2, ActionPhase.DISPLAY, 260, 1, player.getTitle()));
            }
        }

        // Sprites are flushed before the effect system updates and draws, and the effect system is
        // submitted after the model.
        this.batch.flush();
        effects.update();
        effects.begin();
        effects.draw();
        effects.end();
        RenderQueue.submit(effects);
    }

    @Override
    public final void dispose()
    {
        super.dispose();
        // Detaching the session removes the panel that update kept attaching to the canvas.
        session.detach();
        Game.telemetry.end((byte) 0, (short) 0);
        model.release();
    }
}
