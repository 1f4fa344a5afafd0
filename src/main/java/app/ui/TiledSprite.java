/*
 * Draws a tinted region of an atlas texture, either stretched to a target rectangle or repeated as
 * a grid of tiles. Each instance wraps one vertically flipped ModelPart built from its region, and
 * every draw call sets normal blending and the tint color on the shared sink before positioning
 * and rendering that part. Tinting returns a copy whose color is the product of the current and
 * given colors.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/** A tintable texture region that can be drawn stretched or tiled. */
public class TiledSprite extends Region implements Tintable, Drawable
{
    public final Color2 tint;
    public final Atlas ctx;
    public final ModelPart batch;

    public TiledSprite(final Atlas ctx2, final int x, final int y, final int w, final int h, final Color2 color)
    {
        super(x, y, w, h);
        this.ctx = ctx2;
        this.tint = color != null ? color : Color2.WHITE;

        final Texture t = ctx2.texture;
        // A negative width or height moves the start by its magnitude, e.g. x 10 and w -4 give a
        // start of 14 with width -4.
        this.batch = new ModelPart(t, x + (w > 0 ? 0 : -w), y + (h > 0 ? 0 : -h), w, h);
        this.batch.setFlip(false, true);
    }

    public TiledSprite(final TiledSprite other, final Color2 color)
    {
        super(other);
        this.ctx = other.ctx;
        // Unlike the other constructor, a null color is not replaced with white here.
        this.tint = color;

        final Texture t = ctx.texture;
        this.batch = new ModelPart(t, x + (width > 0 ? 0 : -width), y + (height > 0 ? 0 : -height), width, height);
        this.batch.setFlip(false, true);
    }

    @Override
    public final void drawAt(final Canvas canvas, final int dstX, final int dstY)
    {
        this.draw(canvas, dstX, dstY, width, height);
    }

    @Override
    public void draw(final Filter canvas, final int dstX, final int dstY, final int dstW, final int dstH)
    {
        // Blend and color are reset on every call because the sink and part are shared with other
        // draws.
        ctx.graphics.sink.setBlend(Blend.NORMAL);
        batch.setColor(ctx.graphics.toColor(tint));
        batch.setBounds(dstX, dstY, dstW, dstH);
        batch.render(ctx.graphics.sink);
    }

    @Override
    public final void drawTiled(final Filter canvas, final int dstX, final int dstY,
                          final int dstW, final int dstH, final int nx, final int ny)
    {
        ctx.graphics.sink.setBlend(Blend.NORMAL);
        batch.setColor(ctx.graphics.toColor(tint));

        final int tileW = width;
        final int tileH = height;

        // Tiles that fit exactly are drawn at their own size, otherwise the area is split evenly
        switch (nx * tileW == dstW && ny * tileH == dstH ? 0 : 1)
        {
            case 0 ->
            {
                int y = dstY;
                int rem = ny;
                while (rem-- > 0)
                {
                    int x = dstX;
                    int col = nx;
                    while (col-- > 0)
                    {
                        batch.setBounds(x, y, tileW, tileH);
                        batch.render(ctx.graphics.sink);
                        x += tileW;
                    }
                    y += tileH;
                }
            }
            case 1 ->
            {
                int y = dstY;
                int remH = dstH;
                for (int row = ny; row > 0; row--)
                {
                    // Dividing the remaining height by the remaining rows spreads rounding, e.g.
                    // dstH 10 and ny 3 gives rows of 3, 3 and 4.
                    final int segH = remH / row;
                    int prev = 0;
                    int col = 0;
                    while (col < nx)
                    {
                        // Column edges come from col*dstW/nx, so dstW 10 and nx 3 gives edges 3, 6
                        // and 10, widths 3, 3 and 4, with no gaps.
                        final int next = (++col * dstW) / nx;
                        batch.setBounds(dstX + prev, y, next - prev, segH);
                        batch.render(ctx.graphics.sink);
                        prev = next;
                    }
                    y += segH;
                    remH -= segH;
                }
            }
        }
    }

    @Override
    public Tintable tint(final Color2 color)
    {
        if (color == null) throw new NullPointerException("color == null");
        final Color2 merged = tint.multiply(color);
        // The same instance is returned when the merged color equals the current tint.
        return merged.equals(tint) ? this : new TiledSprite(this, merged);
    }

    @Override
    public final TrackSource getBounds()
    {
        // Reflects the part's last setBounds, so the result depends on the most recent draw.
        return new TrackSource(batch.x, batch.y, batch.w, batch.h, batch.rotated);
    }
}
