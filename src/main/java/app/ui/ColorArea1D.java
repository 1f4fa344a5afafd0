/*
 * Draws a gradient strip for one channel of a shared colour set, with a one-pixel selector at that
 * channel's current value, and maps a y position back to a level. The texture is created on the
 * first draw and refilled whenever dirty is set.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class ColorArea1D extends ShaderArea
{
	public Content texture;
	public IntBuffer intView;
	public ByteBuffer buffer;
	public final ColorSet parent;
	public final int index;

	public ColorArea1D(final int index, final ColorSet parent)
	{
		this.parent = parent;
		this.index = index;
		final int count = parent.count();

		// Links this strip into every other area of the parent, skipping its own index.
		for(int i = 0; i < count; ++i)
		{
			if(i != index)
			{
				parent.areas[i].link(this);
			}
		}

	}

	@Override
	public final String getShaderName()
	{
		return "colorarea1d";
	}

	@Override
	public final void draw(final Graphics graphics)
	{
		if(this.pass == null)
		{
			this.initTexture(graphics);
			// Forces the first upload right after the texture is created.
			this.dirty = true;
		}

		if(this.pass != null)
		{
			if(this.dirty)
			{
				this.updateTexture();
			}

			this.pass.drawRegion(this.vertexData, this.getX(), this.getY(), this.getWidth(), this.getSteps());
		}

		if(this.selector != null)
		{
			final float start = this.parent.ramp.valueAt(this.index);
			// Places the value between start (row 0) and zero (last row), rounded: start 1, value
			// 0.5 and 64 steps give row 32.
			final int offset = (int) ((this.parent.values[this.index] - start) * (this.getSteps() - 1) / (0.0F - start) + 0.5F);
			this.selector.drawRegion(this.vertexData, this.getX(), this.getY() + offset, this.getWidth(), 1);
		}

	}

	public final void initTexture(final Graphics graphics)
	{
		final RenderPass newPass;
		this.pass = newPass = ((Blend) graphics.owner).createPass(1);
		this.texture = newPass.target.texture.getTextureData().createContent();
        this.buffer = this.texture.getPixels();
        // Big-endian order makes each int written below land in memory with the 0xff alpha byte
        // last.
        this.buffer.order(ByteOrder.BIG_ENDIAN);
        this.intView = this.buffer.asIntBuffer();
	}

	// fills the 64-entry ramp from the start value down to zero
	public final void updateTexture()
	{
		// Cloned so only this strip's channel varies and the parent's values stay unchanged.
		final float[] levels = this.parent.values.clone();
		final IntBuffer view = this.intView;
		final RealType ramp = this.parent.ramp;
		float level = ramp.valueAt(this.index);
		final float step = (0.0F - level) / 63.0F;

		for(int i = 0; i < 64; i++)
		{
			levels[this.index] = level;
			view.put(i, ramp.toColor(levels) << 8 | 0xff);
			level += step;
		}

		final Texture gdxTexture = this.pass.target.texture;
		gdxTexture.load(gdxTexture.getTextureData());
		this.dirty = false;
	}

	@Override
	public final void disposeResources(final Graphics graphics)
	{
		if(this.pass != null)
		{
			this.pass.target.texture.dispose();
		}

		if(this.texture != null)
		{
			this.texture.dispose();
		}
	}

	@Override
	public final void setValue(final int x, final int y)
	{
		final float start = this.parent.ramp.valueAt(this.index);
		final int steps = this.getSteps();
		// y is clamped to 0..steps and interpolated linearly: start 1, steps 64 and y 32 give
		// level 0.5.
		final float level = (0.0F - start) * Math.max(0, Math.min(steps, y)) / steps + start;
		this.parent.areas[this.index].setLevel(level);
	}
}
