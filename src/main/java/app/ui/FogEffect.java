/*
 * Fog effect that draws a tiled, slowly scrolling fog texture over the viewport, with falling
 * particles spread across three layers. render() fades alpha in steps toward 0 or 50 and skips all
 * drawing while alpha is 0. It tiles the texture at a position snapped to a 64-pixel grid, and at
 * most once every 2500 time units may add a particle to each layer. It finishes by drawing every
 * layer.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class FogEffect extends EffectBase {

    public FogLayer[] layers;

    /**
     * Both timers start at construction time. lastTickTime paces the fade steps and lastSpawnTime
     * paces particle spawning.
     */
    public long lastTickTime = ClockState.getCurrentTime();
    public long lastSpawnTime = ClockState.getCurrentTime();

    /**
     * alpha stays within 0..50 in steps of 10 and is divided by 255 when drawn.
     */
    public int alpha = 0;

    public FogEffect(EffectConfig config, boolean visible) {
        super(config, visible);
    }

    @Override
    public final void initLayers() {
        // A visible effect starts fully faded in at 50, otherwise it starts at 0.
        alpha = visible ? 50 : 0;

        layers = new FogLayer[3];
        for (int i = 0; i < layers.length; i++) {
            layers[i] = new FogLayer();
        }
    }

    @Override
    public final void render(SpriteRenderer renderer) {
        final long now = ClockState.currentTime;
        // The fade moves at most one step per tick, so 50 to 0 takes five ticks.
        if (lastTickTime + 30 < now) {
            lastTickTime = now;

            if (fadingOut) {
                if (alpha > 0) {
                    alpha = alpha - 10;
                }
            } else {
                if (alpha < 50) {
                    alpha = alpha + 10;
                }
            }
        }

        // With alpha at 0, the texture, spawning and layer drawing are all skipped for this frame.
        if (alpha < 1) {
            return;
        }

        final BoundingBox box = Game.session.viewport.getBounds();

        // Snap to the 64px tile grid and scroll slowly to the left over time
        final int xpos = (int) box.min.x / 64 * 64 - 64 - (int) (ClockState.currentTime / 60 % 64);
        // The cast applies before the division. For example, min.y 130 gives 130/64*64 = 128,
        // minus 64 = 64, leaving a one-tile margin above the view.
        final int ypos = (int) box.min.y / 64 * 64 - 64;

        final Texture tex = Services.assets().textures.getFogTexture();

        // At alpha 50 the fog color is drawn at about 0.196 opacity.
        renderer.setColor(Colors.FOG.cpy().mul(1f, 1f, 1f, alpha / 255f));
        // Repeat wrapping lets the draw area, which is larger than the texture, tile it.
        tex.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
        // The extra 512 in each dimension covers the margin and the scroll offset so the view
        // stays filled.
        renderer.drawTexture(tex, (float) xpos, (float) ypos, 0, 0, (int) box.dimensions.x + 512, (int) box.dimensions.y + 512);

        renderer.setBlend(Colors.NORMAL);

        // Each layer independently has a 25 in 100 chance to get one particle. lastSpawnTime is
        // reset if any layer spawns, and left alone if none does.
        if (lastSpawnTime + 2500 < ClockState.currentTime) {
            for (int i = 0; i < layers.length; i++) {
                if (RandomUtil.nextInt(100) < 25) {
                    lastSpawnTime = ClockState.currentTime;

                    final FogLayer layer = layers[i];

                    final Frame[] frames = new Frame[]{
                            new Frame(Services.assets().particleTextures[2])
                    };

                    final BoundingBox spawnBox = Game.session.viewport.getBounds();
                    // A particle starts at a random x from 0 to the viewport's max x, at the
                    // viewport's top edge.
                    final int spawnX = RandomUtil.nextIntRange(0, (int) spawnBox.max.x);
                    final int spawnY = (int) spawnBox.max.y;
                    // The delay is a multiple of 250 and the duration a multiple of 500.
                    final int delay = RandomUtil.nextIntRange(0, 4) * 250;
                    final int duration = RandomUtil.nextIntRange(1, 3) * 500;

                    // Particles fall straight down from the spawn height to y = 0
                    final Particle particle = new Particle(frames, delay, duration, new Point((float) spawnX, spawnY), new Point((float) spawnX, 0f));

                    // Move in steps of roughly 5 units along the path
                    final int steps = (int) Math.floor(Math.abs(particle.start.distanceTo(particle.end) / 5f));
                    // For example, a spawn at y 600 gives 120 steps, so stepY is -5 and stepX is
                    // 0.
                    particle.stepX = (particle.end.x - particle.start.x) / (float) steps;
                    particle.stepY = (particle.end.y - particle.start.y) / (float) steps;

                    layer.particles.add(particle);
                }
            }
        }

        // Layers are drawn every frame that alpha is above 0, whether or not anything spawned.
        for (int i = 0; i < layers.length; i++) {
            layers[i].drawLayer(renderer);
        }
    }
}
