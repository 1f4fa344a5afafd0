/*
 * Renders one indexed item from the painter into a new RGBA8888 image sized by the painter's own
 * measurement.
 */
package app.ui;

public final class Renderer extends Factory
{
	public final RenderContext context;
	public final int mode;
	public final Painter pipeline;

    public final int index;

	public Renderer(final SceneRenderContext source, final int mode, final Painter pipeline, final int index)
	{
		this.context = source;
		this.mode = mode;
		this.pipeline = pipeline;
        this.index = index;
	}

	@Override
	public final Content render()
	{
		final TextSpec spec = new TextSpec(this.context.resource(2));
        final ImageDecoder decoder = new ImageDecoder(this.context.resource(16), false);
        // Mode 1 flips the text spec before drawing; other modes use it as loaded.
        if(this.mode == 1)
		{
			spec.flip();
		}

		final Vec2 size = new Vec2();
		final Vec2 origin = new Vec2();
        this.pipeline.measure(index, size, origin);
		// Size is truncated to whole pixels; draw uses the origin from measure, and flush runs
		// after it.
		final Content content = new Content((int) size.x, (int) size.y, PixelFormat.RGBA8888);
        pipeline.draw(index, decoder, spec, content, origin, null);
        pipeline.flush();
        return content;
	}
}
