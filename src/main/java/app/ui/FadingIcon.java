/*
 * Plays a short six-frame overlay animation that starts when the object is created. Phase 0 draws
 * frame elapsed/75 ms, clamped to 0..5, and isExpired turns true once more than 450 ms have
 * passed.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class FadingIcon extends OverlayIcon {
	public final short size;
	public final long startTime = ClockState.getCurrentTime();

	public FadingIcon(final short size) {
		this.size = size;
	}

	@Override
	public final void drawIcon(final SpriteRenderer renderer, final int phase, final int x, final int y) {
		switch( phase ) {
			case 0: {
				// A size of 40 selects one sprite set id; any other size selects the other.
				final SpriteSet sprites = SpriteSetCache.instance.lookup((byte) 10, size == 40 ? 314 : 303, false);
				int frameIndex;
				// For example, 200 ms elapsed gives frame 2. Negative elapsed time clamps to 0,
				// and anything past 375 ms stays on frame 5.
				if((frameIndex = (int) ((ClockState.currentTime - startTime) / 75L)) < 0) {
					frameIndex = 0;
				} else if(frameIndex > 5) {
					frameIndex = 5;
				}
				final Texture texture = sprites.frame(frameIndex).getTexture();
				renderer.setColor(Color.WHITE);
				renderer.draw(texture, x + 1.66f, y + 6.33f, 12.0f, 12.0f, texture.getWidth(), texture.getHeight(), false, false);
				// Restores the default tint after drawing in white.
				renderer.setTint(Palette.defaultTint);
			}
		}
	}

	@Override
	public final boolean isExpired() {
		return ClockState.currentTime - startTime > 450L;
	}
}
