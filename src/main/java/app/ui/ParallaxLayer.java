/*
 * Scroll layer that fades a tiled, animated background in and out over the camera view.
 * onStateChanged sets alpha straight to 255 or 0 from the active flag. draw moves alpha toward
 * shown or hidden in steps, then draws repeating tiles that switch image each second and drift
 * vertically.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class ParallaxLayer extends ScrollLayer {
    public long lastScrollTime = ClockState.getCurrentTime();
    public int alpha = 0;

    public ParallaxLayer(final LayerSource source, final boolean flag) {
        super(source, flag);
    }

    @Override
    public final void onStateChanged() {
        int target = this.active ? 255 : 0;
        this.alpha = target;
    }

    @Override
    public final void draw(final SpriteRenderer renderer) {
        final long now;
        // Alpha changes by 20 per step, at most once every 30 clock units, so a full fade takes 13
        // steps, about 390 when the clock is in milliseconds.
        if (this.lastScrollTime + 30L < (now = ClockState.currentTime)) {
            this.lastScrollTime = now;
            if (this.hidden) {
                if (this.alpha > 0) {
                    this.alpha = this.alpha - 20;
                }
            } else {
                if (this.alpha < 255) {
                    this.alpha = this.alpha + 20;
                }
            }
        }

        // Nothing is drawn once alpha falls below 1.
        if (this.alpha < 1) {
            return;
        }

        // (currentTime / 1000) % 2 alternates between tile 0 and tile 1.
        final Region tile = Themes.current().tiles[(int) (ClockState.currentTime / 1000L % 2L)];
        final ViewBounds bounds = Game.world.camera.getBounds();
        final ScreenPoint origin = bounds.min;
        // snap to the 64px tile grid
        final int x = (int) origin.x / 64 * 64 - 64;
        // Example: origin (130, 70) at time 1234 gives x = 128 - 64 = 64 and y = 64 - 128 + 12 =
        // -52; the last term cycles through 0 to 63 as time advances.
        final int y = (int) origin.y / 64 * 64 - 128 + (int) (ClockState.currentTime / 100L % 64L);
        final TrackSource track = tile.getTrack();
        final TileTexture texture = track.region;
        final WrapMode wrap = WrapMode.Repeat;
        // Repeat wrap lets drawTiled cover an area larger than one texture.
        texture.setWrap(wrap, wrap);
        renderer.setColor(Colors.BASE.cpy().mul(1.0F, 1.0F, 1.0F, this.alpha / 255.0F));
        final Texture drawTexture = track.region;
        final float drawX = x;
        final float drawY = y;
        final int width = track.getWidth();
        final int height = Math.round(track.scale * track.region.getHeight());
        final ScreenPoint size = bounds.dimensions;
        // The extra 512 in each dimension covers the start point, which is shifted before the
        // view's origin.
        renderer.drawTiled(drawTexture, drawX, drawY, width, height, (int) size.x + 512, (int) size.y + 512);
        // The colour is reset afterwards so the fade alpha does not carry over to later draws.
        renderer.setPackedColor(Colors.BASE_PACKED);
    }
}
